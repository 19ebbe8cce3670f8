/*
 * Passes only the response's result, which may be null, to successCall.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun invokeSuccessCallHandler(successCall: (Any?) -> Unit, response: BaseResponse<*>) {
    successCall(response.result)
}
