/*
 * Handles a media pick result by checking the first picked file's size, extension and readable
 * duration, then starting the upload. Each rejection resets the shared upload state through
 * WorkActions.resetUploadState, shows a toast and returns before any upload begins. On success,
 * generateAudio receives a WorkErrorAction for failures and an UploadRequestHandler carrying the
 * path and parsed metadata, and the MutableState fields are passed on to them.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.media.MediaMetadataRetriever
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.MediaResource
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import toast.ToastUtils

class MediaPickResultHandler(
    val context: Context,
    val viewModel: WorkViewModel2,
    val errorMessage: MutableState<String>,
    val maxSeconds: Float,
    val uploadingState: MutableState<Float>,
    val progressState: MutableState<Float>,
    val stepState: androidx.compose.runtime.n0_2,
    val countState: androidx.compose.runtime.n0_2,
    val indexState: androidx.compose.runtime.n0_2,
    val scope: CoroutineScope,
    val uploadProgress: MutableState<Float>,
    val uploadMessage: MutableState<String>,
    val uploadStage: androidx.compose.runtime.o0_2,
    val scale: Float,
    val resultState: MutableState<Float>
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A null result or an empty list returns without resetting state or showing a toast, and
        // only the first entry is used.
        val resources = result as List<*>? ?: return
        val mediaResource = resources.firstOrNull() as MediaResource? ?: return
        val path = mediaResource.b

        // Clears any earlier error before the checks, so a stale message from a previous pick does
        // not remain.
        errorMessage.value = ""
        // A file that does not exist skips the size check, and the limit is decimal, so
        // 100,000,001 bytes is refused.
        val file = File(path)
        // Files over 100 MB are rejected
        if (file.exists() && file.length() > 100_000_000L) {
            WorkActions.resetUploadState(
                maxSeconds,
                uploadingState,
                progressState,
                errorMessage,
                stepState,
                countState,
                indexState
            )
            ToastUtils.show(context.getString(StringResourceIds.video_clone_video_too_large))
            return
        }

        // The check ignores case, so "clip.MOV" gives "mov" and passes, while a path with no dot
        // falls back to "mp4" and also passes.
        val ext = path.substringAfterLast('.', "mp4").lowercase(Locale.ROOT)
        if (ext != "mp4" && ext != "mov") {
            WorkActions.resetUploadState(
                maxSeconds,
                uploadingState,
                progressState,
                errorMessage,
                stepState,
                countState,
                indexState
            )
            ToastUtils.show(context.getString(StringResourceIds.video_clone_video_format))
            return
        }

        val retriever = MediaMetadataRetriever()
        // Any exception while reading the source yields null, which leads to the parse-failed
        // toast below.
        val info = try {
            if (path.startsWith("http")) {
                // Paths starting with http are opened as remote sources with an empty header map.
                retriever.setDataSource(path, hashMapOf<String, String>())
            } else {
                retriever.setDataSource(path)
            }
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // Duration comes as millisecond text, so "12500" becomes 12.5 seconds, and a missing
            // or non-numeric value becomes 0 instead of a failure.
            VideoCloneMetadata(
                durationSeconds = ((duration?.toLongOrNull() ?: 0L) / 1000.0f)
            )
        } catch (_: Exception) {
            null
        } finally {
            retriever.release()
        }
        if (info == null) {
            WorkActions.resetUploadState(
                maxSeconds,
                uploadingState,
                progressState,
                errorMessage,
                stepState,
                countState,
                indexState
            )
            ToastUtils.show(context.getString(StringResourceIds.video_parse_failed))
            return
        }

        // Starts the upload state, tagged "video", before the request is issued.
        WorkActions.beginUpload(
            scope,
            uploadProgress,
            uploadMessage,
            uploadStage,
            "video"
        )

        // Sends the extension and the constant 1, with a failure handler built with 0 and a
        // success handler given the path, metadata, scale and resultState.
        viewModel.generateAudio(ext, 1,
            WorkErrorAction(
                context,
                viewModel,
                uploadProgress,
                uploadStage,
                uploadMessage,
                maxSeconds,
                uploadingState,
                progressState,
                errorMessage,
                stepState,
                countState,
                indexState,
                0
            ),
            UploadRequestHandler(
                viewModel,
                path,
                context,
                uploadProgress,
                uploadStage,
                uploadMessage,
                maxSeconds,
                uploadingState,
                progressState,
                errorMessage,
                stepState,
                countState,
                indexState,
                info,
                scale,
                resultState
            )
        )
    }
}
