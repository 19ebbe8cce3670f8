/*
 * Suspend task that asks CommonRepository.uploadUrl for an upload target for a file extension and
 * media type, then passes the response to handleResponse with ReportErrorContinuation on failure
 * and a success branch that forwards the whole UpLoad.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.api.CommonRepository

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
            media_type = mediaType
        )
        val response = CommonRepository.uploadUrl(requestParams)
        viewModel.handleResponse(
            response,
            ReportErrorContinuation(viewModel, errorBlock),
            { res ->
                viewModel.setLoading(false)
                // Loading is turned off before the null check, so a success without a result only
                // stops loading and never calls successCall.
                val result = res.result
                if (result != null) {
                    successCall(result)
                }
            }
        )
    }
}
