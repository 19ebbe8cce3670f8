/*
 * Runs the error callback and returns false; the response is ignored.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun ErrorBlockCoroutine(
    it: BaseResponse<*>,
    errorBlock: () -> Unit
): Boolean {
    errorBlock()
    return false
}
