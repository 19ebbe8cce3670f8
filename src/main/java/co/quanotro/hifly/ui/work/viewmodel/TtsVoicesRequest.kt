/*
 * Requests one page of TTS voices by size and page, then hands the response to handleResponse with
 * a voices error handler and a result-storing success handler.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository

internal class TtsVoicesRequest(
    private val size: Int,
    private val page: Int,
    private val model: WorkInfoViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) {
    suspend fun invoke() {
        val result = CommonRepository.ttsVoices(size, page)
        model.handleResponse(
            result,
            TtsVoicesErrorHandler(errorBlock),
            TtsVoicesSuccessHandler(model, successCall)
        )
    }
}
