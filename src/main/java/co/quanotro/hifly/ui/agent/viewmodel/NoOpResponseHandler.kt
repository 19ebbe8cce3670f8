/*
 * Ignores the response and always returns false, with no side effects.
 */
package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse

internal fun noOpResponseHandler(response: BaseResponse<*>): Boolean = false
