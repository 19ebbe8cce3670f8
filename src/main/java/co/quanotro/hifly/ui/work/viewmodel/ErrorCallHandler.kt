/*
 * Turns loading off, then runs errorBlock only when errorCall returns false for the response. The
 * same Boolean is then returned.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.setLoading

internal suspend fun WorkViewModel2.ErrorCallHandler(
    errorCall: (BaseResponse<*>) -> Boolean,
    errorBlock: () -> Unit,
    response: BaseResponse<*>
): Boolean {
    setLoading(false)
    val handle = errorCall(response)
    if (!handle) {
        errorBlock()
    }
    return handle
}
