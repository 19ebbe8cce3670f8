/*
 * Suspend task that requests an upload target for an extension and media type, stores the returned
 * UpLoad on the view model, and hands its upload_url and content_type to successCall; failures
 * turn loading off and call errorBlock.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.bean.UpLoadParams
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.api.CommonRepository

class UploadWithUrlCoroutine(
    private val extension: String,
    private val mediaType: Int,
    private val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: (String?, String?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val requestParams2 = UpLoadParams(
            extension = extension,
            media_type = mediaType
        )
        val response = CommonRepository.uploadUrl(requestParams2)
        viewModel.handleResponse(
            response,
            { _ ->
                viewModel.setLoading(false)
                errorBlock()
                false
            },
            { res ->
                viewModel.setLoading(false)
                val result = res.result
                if (result != null) {
                    // updateUpload runs before successCall, so the view model holds the result by
                    // the time the caller acts on it; either value passed on may be null.
                    viewModel.updateUpload(result)
                    successCall(result.upload_url, result.content_type)
                }
            }
        )
    }
}
