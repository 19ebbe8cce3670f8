// Stand-in for Matisse (io.github.leavesczy:matisse, not served), a Compose media picker: the
// picker options, the media types, and the picked media.
//
// Launch it with rememberLauncherForActivityResult(MatisseContract()) and launch(Matisse(...)).
// The picker is MatisseActivity (declare it in the manifest); a test hands it files without any
// activity through MatissePickerStandIn (see there).
package github.leavesczy.matisse

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Matisse(
    val maxSelectable: Int,
    val mediaType: MediaType,
    val imageEngine: ImageEngine,
    val mediaFilter: MediaFilter? = null,
    val captureStrategy: CaptureStrategy? = null,
) : Parcelable {
    init {
        require(maxSelectable >= 1) { "maxSelectable should be larger than zero" }
    }
}

/** Options of a direct capture (MatisseCaptureContract). */
@Parcelize
data class MatisseCapture(
    val captureStrategy: CaptureStrategy = MediaStoreCaptureStrategy(),
) : Parcelable

sealed interface MediaType : Parcelable {

    /** Whether a file of this MIME type is of this media type. */
    fun includes(mimeType: String): Boolean

    @Parcelize
    data object ImageOnly : MediaType {
        override fun includes(mimeType: String) = mimeType.startsWith("image/")
    }

    @Parcelize
    data object VideoOnly : MediaType {
        override fun includes(mimeType: String) = mimeType.startsWith("video/")
    }

    @Parcelize
    data object ImageAndVideo : MediaType {
        override fun includes(mimeType: String) = mimeType.startsWith("image/") || mimeType.startsWith("video/")
    }
}

/** One picked image or video. */
@Parcelize
data class MediaResource(
    val uri: Uri,
    val path: String,
    val name: String,
    val mimeType: String,
) : Parcelable
