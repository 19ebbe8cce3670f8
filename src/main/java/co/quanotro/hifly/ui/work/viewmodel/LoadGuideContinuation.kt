package co.quanotro.hifly.ui.work.viewmodel

import guide.GuideRepository

class LoadGuideContinuation(
    private val viewModel: WorkViewModel,
    private  val errorBlock: NoArgAction,
    private  val successCall: NoArgAction
) {

    /**
     * GuideInfoSuccessContinuation receives the same errorBlock, so it can also fire after a
     * successful response.
     */
    suspend fun run() {
        val baseResponse = GuideRepository.getGuideInfo()
        viewModel.handleResponse(
            baseResponse,
            GuideLoadErrorContinuation(viewModel,errorBlock),
            GuideInfoSuccessContinuation(viewModel,errorBlock,successCall)
        )
    }
}
