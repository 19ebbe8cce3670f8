/*
 * Callback for an upload response: each call asks WorkViewModel2 to download from the response's
 * upload_url under fileName with its content type, handing it two freshly built actions. A
 * WorkErrorAction and an UploadAndSubmitAction receive the same Compose state objects for
 * progress, tab, result, pending, error, loading and the index, count and total counters, so
 * whatever either action writes shows up in the same UI state. Only the upload-and-submit action
 * also gets the response, callback target, threshold and mine state.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2

class UploadRequestHandler(
    private val viewModel: WorkViewModel2,
    private val fileName: String,
    private val context: Context,
    private val uploadProgress: MutableState<Float>,
    private val tabState: MutableIntState,
    private val resultState: MutableState<CreateVideoResponse?>,
    private val scale: Float,
    private val pendingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val indexState: MutableFloatState,
    private val countState: MutableFloatState,
    private val totalState: MutableFloatState,
    private val callbackTarget: UploadCallback,
    private val threshold: Float,
    private val mineState: MutableState<Boolean>,
) : (UpLoad) -> Unit {
    /**
     * Holds no state of its own between calls; every response builds new actions.
     */
    override fun invoke(response: UpLoad) {
        viewModel.downloadFile(
            response.upload_url,
            fileName,
            response.content_type,
            WorkErrorAction(
                context,
                viewModel,
                uploadProgress,
                tabState,
                resultState,
                scale,
                pendingState,
                errorState,
                loadingState,
                indexState,
                countState,
                totalState,
                1,
            ),
            UploadAndSubmitAction(
                viewModel,
                response,
                fileName,
                callbackTarget,
                uploadProgress,
                tabState,
                resultState,
                scale,
                threshold,
                context,
                pendingState,
                errorState,
                loadingState,
                indexState,
                countState,
                totalState,
                mineState,
            ),
        )
    }
}
