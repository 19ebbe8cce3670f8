/*
 * Sends a report through the common repository and routes the response into handleResponse,
 * pairing ReportErrorHandler and ReportSuccessHandler, which both clear the view model's loading
 * flag first.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.api.CommonRepository
import co.quanotro.hifly.ui.assets.bean.Report

internal class ReportRequest(
    private val report: Report,
    private val model: WorkInfoViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) {
    suspend fun invoke() {
        val result = CommonRepository.report(report)
        model.handleResponse(
            result,
            ReportErrorHandler(model, errorBlock),
            ReportSuccessHandler(model, successCall)
        )
    }
}
