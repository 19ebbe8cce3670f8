/*
 * Runs errorBlock, ignores the response, and always returns false.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun invokeErrorBlockHandler(errorBlock: () -> Unit, response: BaseResponse<*>): Boolean {
    errorBlock()
    return false
}
