/*
 * Like noOpResponseHandler, it discards the response and returns false.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun noOpResultHandler(response: BaseResponse<*>): Boolean = false
