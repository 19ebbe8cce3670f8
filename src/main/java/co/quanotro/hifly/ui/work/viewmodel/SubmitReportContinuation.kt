package co.quanotro.hifly.ui.work.viewmodel

import assets.AssetsRepository
import co.quanotro.hifly.ui.assets.bean.Report

class SubmitReportContinuation(
    private val report : Report,
    private  val viewModel: WorkViewModel2,
    private val errorBlock:NoArgAction,
    private val successCall: NoArgAction){
        /**
         * Error and success handling reuse the RecommendVideos lambdas, with errorBlock and
         * successCall passed through unchanged.
         */
        suspend fun run() {
            val result = AssetsRepository.submitReport(report)
            viewModel.handleResponse(
                result,
                RecommendVideosErrorLambda(viewModel,errorBlock),
                RecommendVideosSuccessLambda(viewModel,successCall)
            )
        }
}
