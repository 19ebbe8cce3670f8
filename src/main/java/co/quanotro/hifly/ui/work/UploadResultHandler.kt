/*
 * Takes an upload-token response and passes its upload_url and content_type, with the stored local
 * path, to viewModel.downloadFile. Two follow-up actions are built from the shared name, mode and
 * progress states, and kind only picks the integer each of them receives.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

/**
 * Handler for the upload-token response: passes its upload URL and content type together with
 * [path] to [viewModel]; [kind] selects the variant of the follow-up actions.
 */
class UploadResultHandler(
    private val kind: Int,
    private val viewModel: WorkViewModel2,
    private val path: String,
    private val context: Context,
    private val modeState: MutableState<ReplaceMode?>,
    private val nameState: MutableState<String?>,
    private val progressState: MutableIntState,
    private val secondProgressState: MutableIntState,
) : (UpLoad) -> Unit {
    override fun invoke(upload: co.quanotro.hifly.ui.bean.UpLoad) {
        // Kind 0 gives ResponseErrorAction 1 and UploadKeyAction 0. Any other kind, for example 5,
        // gives 2 and 1.
        when (kind) {
            0 -> viewModel.downloadFile(
                upload.upload_url,
                path,
                upload.content_type,
                ResponseErrorAction(context, modeState, nameState, progressState, secondProgressState, 1),
                UploadKeyAction(viewModel, upload, nameState, 0)
            )
            else -> viewModel.downloadFile(
                upload.upload_url,
                path,
                upload.content_type,
                ResponseErrorAction(context, modeState, nameState, progressState, secondProgressState, 2),
                UploadKeyAction(viewModel, upload, nameState, 1)
            )
        }
    }
}
