/*
 * One-click error handler: runs the error callback, returns false, ignores the response.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun OneClickErrorHandler(
    it: BaseResponse<*>,
    errorBlock: () -> Unit
): Boolean {
    errorBlock()
    return false
}
