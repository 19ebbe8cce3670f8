/*
 * Handles a media picker result by taking the first picked item, reading its size (and for video
 * its duration), and writing the path and dimensions into the shared Compose states. It then calls
 * viewModel.generateAudio with a file suffix and two callbacks. mediaType 0 takes the image branch
 * and any other value takes the video branch. A parse failure or an out-of-range duration resets
 * the shared inputs through resetInputs and shows a toast instead of calling the view model. A
 * null or empty pick returns without touching any state.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.MediaResource
import kotlin.math.roundToInt
import com.blankj.utilcode.util.ToastUtils

internal class MediaPickCallback(
    private val context: Context,
    private val viewModel: WorkViewModel2,
    private val statusText: MutableState<String>,
    private val mediaPath: MutableState<String>,
    private val widthState: MutableIntState,
    private val heightState: MutableIntState,
    private val mediaType: Int,
) : (List<MediaResource>?) -> Unit {
    override fun invoke(media: List<MediaResource>?) {
        if (mediaType == 0) {
            val path = media?.firstOrNull()?.path ?: return
            statusText.value = ""
            // A null size means the image could not be read, so neither the path nor the
            // dimensions are stored.
            val size = readImageSize(path)
            if (size == null) {
                resetInputs(mediaPath, statusText, widthState, heightState)
                ToastUtils.showShort(context.getString(R.string.image_parse_failed))
                return
            }
            mediaPath.value = path
            widthState.intValue = size.width
            heightState.intValue = size.height
            // The suffix comes from the lowercased extension: "a.JPG" gives "jpg", "a.webp" gives
            // "png", and a path without a dot falls back to "png".
            val extension = path.substringAfterLast('.', "png").lowercase()
            val suffix = if (extension == "png" || extension == "jpg" || extension == "jpeg") extension else "png"
            viewModel.generateAudio(
                suffix,
                3,
                PickResultCallback(context, mediaPath, statusText, widthState, heightState, 0),
                PickedMediaUploadHandler(viewModel, path, PickResultCallback(context, mediaPath, statusText, widthState, heightState, 0), statusText),
            )
            return
        }

        val path = media?.firstOrNull()?.path ?: return
        statusText.value = ""
        var metadata: VideoInfo? = null
        val retriever = MediaMetadataRetriever()
        try {
            // Remote paths use the overload that takes a header map, here an empty one; local
            // paths use the plain file-path overload.
            if (path.startsWith("http")) retriever.setDataSource(path, HashMap()) else retriever.setDataSource(path)
            // Keys 18, 19 and 9: video width, video height and duration in milliseconds
            metadata = VideoInfo(
                retriever.extractMetadata(18)?.toIntOrNull() ?: 0,
                retriever.extractMetadata(19)?.toIntOrNull() ?: 0,
                ((retriever.extractMetadata(9)?.toLongOrNull() ?: 0L) / 1000f).roundToInt(),
            )
        } catch (_: Exception) {
            // Unreadable media leaves metadata null
        } finally {
            // The retriever is released on every path, including when reading the metadata throws.
            retriever.release()
        }
        val metadataInfo = metadata
        if (metadataInfo == null || metadataInfo.width <= 0 || metadataInfo.height <= 0) {
            resetInputs(mediaPath, statusText, widthState, heightState)
            ToastUtils.showShort(context.getString(R.string.video_parse_failed))
            return
        }
        // Duration is rounded to whole seconds before this check: 90400 ms becomes 90 and passes,
        // 90600 ms becomes 91 and fails, and anything under 500 ms rounds to 0 and fails.
        if (metadataInfo.durationSeconds !in 1..90) {
            resetInputs(mediaPath, statusText, widthState, heightState)
            ToastUtils.showShort(context.getString(R.string.video_duration_out_of_range))
            return
        }
        widthState.intValue = metadataInfo.width
        heightState.intValue = metadataInfo.height
        mediaPath.value = path
        val extension = path.substringAfterLast('.', "mp4").lowercase()
        // Only mp4 and mov keep their extension, so "clip.MOV" gives "mov" and anything else gives
        // "mp4".
        val suffix = if (extension == "mp4" || extension == "mov") extension else "mp4"
        viewModel.generateAudio(
            suffix,
            1,
            PickResultCallback(context, mediaPath, statusText, widthState, heightState, 3),
            PickedMediaUploadHandler(viewModel, path, PickResultCallback(context, mediaPath, statusText, widthState, heightState, 3), statusText),
        )
    }
}
