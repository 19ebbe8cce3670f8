/*
 * Sends the report through CommonRepository and passes the result to handleResponse. The two
 * handlers passed with it are a RecommendVideosErrorLambda built from errorBlock and a
 * RecommendVideosSuccess built from successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.assets.bean.Report

class SubmitReportContinuation(
    private val report : Report,
    private  val viewModel: WorkViewModel2,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit){
        suspend fun run() {
            val result = CommonRepository.report(report)
            viewModel.handleResponse(
                result,
                { RecommendVideosErrorLambda(viewModel,errorBlock)(it) },
                { RecommendVideosSuccess(viewModel,successCall)(it) }
            )
        }
}
