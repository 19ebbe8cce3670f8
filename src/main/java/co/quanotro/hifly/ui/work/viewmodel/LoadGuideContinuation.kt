/*
 * Fetches guide info from GuideRepository and hands it to handleResponse, paired with a
 * GuideLoadErrorContinuation and a GuideInfoSuccessContinuation that share the same view model and
 * errorBlock.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.home.api.GuideRepository

class LoadGuideContinuation(
    private val viewModel: WorkViewModel,
    private  val errorBlock: () -> Unit,
    private  val successCall: () -> Unit
) {

    suspend fun run() {
        val baseResponse = GuideRepository.getGuideInfo()
        viewModel.handleResponse(
            baseResponse,
            GuideLoadErrorContinuation(viewModel,errorBlock),
            GuideInfoSuccessContinuation(viewModel,errorBlock,successCall)
        )
    }
}
