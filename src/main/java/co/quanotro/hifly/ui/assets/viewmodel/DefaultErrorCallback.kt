/*
 * Turns a plain error block into a response handler that ignores the response and always returns
 * false.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun defaultErrorCallback(errorBlock: () -> Unit): suspend (BaseResponse<*>) -> Boolean =
    { _ ->
        errorBlock.invoke()
        false
    }
