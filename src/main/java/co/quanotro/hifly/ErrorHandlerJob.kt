/*
 * Builds a response handler that ignores the response, runs errorBlock and returns false.
 */
package co.quanotro.hifly

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

fun ErrorHandlerJob(errorBlock: () -> Unit): suspend CoroutineScope.(BaseResponse<*>) -> Boolean =
    { _ ->
        errorBlock()
        false
    }
