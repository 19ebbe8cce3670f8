/*
 * Fetches recommended videos for one id from the work repository and passes the result to the view
 * model's handleResponse, with handlers the view model builds from both callbacks.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository

internal class RecommendVideosRequest(
    private val id: Int,
    private val model: WorkInfoViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) {
    suspend fun invoke() {
        val result = WorkRepository.INSTANCE.recommendVideos(id)
        model.handleResponse(
            result,
            model.recommendVideosErrorHandler(errorBlock),
            model.recommendVideosSuccessHandler(successCall)
        )
    }
}
