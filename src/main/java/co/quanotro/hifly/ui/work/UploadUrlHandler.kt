/*
 * Wraps an upload as a (UpLoad) -> Unit function. It downloads the upload's upload_url through
 * viewModel.downloadVideo with no file name and reports through an UploadResultCallback bound to
 * the same upload and uploadState.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.assets.UploadResultCallback
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

private class UploadUrlHandler(
    private val viewModel: WorkViewModel2,
    private val workId: String,
    private val uploadState: MutableState<String?>,
    private val actionKind: Int
) : (UpLoad) -> Unit {
    override fun invoke(load: UpLoad) {
        // Kinds 0 and 1 map to callback arguments 1 and 2, and every other value maps to 3.
        when (actionKind) {
            0 -> {
                viewModel.downloadVideo(load.upload_url, workId, null, UploadResultCallback(load, uploadState, 1))
            }
            1 -> {
                viewModel.downloadVideo(load.upload_url, workId, null, UploadResultCallback(load, uploadState, 2))
            }
            else -> {
                viewModel.downloadVideo(load.upload_url, workId, null, UploadResultCallback(load, uploadState, 3))
            }
        }
    }
}
