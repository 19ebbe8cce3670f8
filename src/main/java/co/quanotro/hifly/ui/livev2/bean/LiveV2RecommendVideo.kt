/*
 * Holds a recommended video entry that Gson can fill from several spellings of each field, and
 * gives it one display title. When Gson writes the object it uses the primary names. It accepts
 * the alternate names only when reading.
 */
package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

data class LiveV2RecommendVideo(
    @SerializedName("oss_key")
    val ossKey: String = "",
    val url: String = "",
    @SerializedName(
        "image_url",
        alternate = [
            "imageUrl",
            "cover_url",
            "coverUrl",
            "preview_url",
            "previewUrl",
            "thumbnail_url",
            "thumbnailUrl",
            "thumb_url",
            "thumbUrl",
            "cover",
        ],
    )
    val imageUrl: String = "",
    @SerializedName(
        "title",
        alternate = [
            "video_title",
            "videoTitle",
            "display_title",
            "displayTitle",
            "label",
            "material_title",
            "materialTitle",
        ],
    )
    val title: String? = null,
    @SerializedName(
        "name",
        alternate = [
            "video_name",
            "videoName",
            "material_name",
            "materialName",
        ],
    )
    val name: String? = null,
    @SerializedName("display_name", alternate = ["displayName"])
    val displayName: String? = null,
) {
    /**
     * Takes the first of title, name and displayName that is not blank, so a blank title is
     * skipped. For example, title "  " with name "Clip" gives "Clip". If all three are null or
     * blank, the result is an empty string.
     */
    val displayTitle: String
        get() = listOf(title, name, displayName)
            .firstNotNullOfOrNull { value -> value?.takeIf { it.isNotBlank() } }
            .orEmpty()
}
