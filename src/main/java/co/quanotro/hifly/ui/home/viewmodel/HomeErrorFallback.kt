package co.quanotro.hifly.ui.home.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

// Runs the error callback and reports the error as not handled.
internal fun HomeErrorFallback(errorBlock: () -> Unit): suspend CoroutineScope.(BaseResponse<*>) -> Boolean = {
    errorBlock()
    false
}
