// Stand-in for Matisse (io.github.leavesczy:matisse): which media the picker hides, and which it
// shows selected at the start. DefaultMediaFilter hides given MIME types and URIs.
package github.leavesczy.matisse

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface MediaFilter : Parcelable {
    fun ignoreMedia(mediaResource: MediaResource): Boolean

    fun selectMedia(mediaResource: MediaResource): Boolean
}

@Parcelize
data class DefaultMediaFilter(
    private val ignoredMimeType: Set<String> = emptySet(),
    private val ignoredResourceUri: Set<Uri> = emptySet(),
    private val selectedResourceUri: Set<Uri> = emptySet(),
) : MediaFilter {
    override fun ignoreMedia(mediaResource: MediaResource): Boolean =
        ignoredMimeType.contains(mediaResource.mimeType) || ignoredResourceUri.contains(mediaResource.uri)

    override fun selectMedia(mediaResource: MediaResource): Boolean =
        selectedResourceUri.contains(mediaResource.uri)
}
