package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import kotlinx.coroutines.CoroutineScope
import upload.UploadRepository

/**
 * Requests an upload slot for the given extension and media type and passes the UpLoad result to
 * successCall.
 */
class UploadRequestCoroutine(
    private val extension: String,
    private val mediaType: Int,
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: (UpLoad) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestParams = UpLoadParams(
            extension = extension,
            mediaType = mediaType
        )
        val response = UploadRepository.upload(requestParams)
        viewModel.handleResponse(
            response = response,
            doError = ReportErrorContinuation(viewModel, errorBlock),
            doSuccess = { _, res ->
                viewModel.setLoading(false)
                val result = res.result as? UpLoad
                if (result != null) {
                    successCall(result)
                }
            }
        )
    }
}
