/*
 * Describes a media file by its local path, storage key, public URL, name, duration, pixel size
 * and byte size.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2MediaInfo(
    val localPath: String = "",
    val ossKey: String = "",
    val publicUrl: String = "",
    val name: String = "",
    val durationSeconds: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val fileSizeBytes: Long = 0L,
) {
    /**
     * Square media, such as 1080 by 1080, and the default zero size both count as not landscape.
     */
    val isLandscape get() = width > height
}
