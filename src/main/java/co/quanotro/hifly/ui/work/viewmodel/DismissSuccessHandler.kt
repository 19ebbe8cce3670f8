/*
 * Turns loading off, then runs successCall, so loading is already off when it runs. The response
 * argument is never read.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.setLoading

internal suspend fun WorkViewModel2.DismissSuccessHandler(
    successCall: () -> Unit,
    response: BaseResponse<*>
) {
    setLoading(false)
    successCall()
}
