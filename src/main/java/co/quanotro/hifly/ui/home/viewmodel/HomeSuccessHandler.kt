/*
 * Wraps a no-argument callback as a response handler that ignores the response itself.
 */
package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal fun HomeSuccessHandler(successCall: () -> Unit): suspend CoroutineScope.(BaseResponse<*>) -> Unit = {
    successCall()
}
