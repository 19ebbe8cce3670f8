/*
 * Success handler for a credits order that stores a non-null result in the view model's
 * mutableAddress, then passes it to the caller's callback.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult
import kotlinx.coroutines.CoroutineScope

class CreditsOrderSuccessHandler(
    private val viewModel: UserViewModel,
    private val successCall: (PermanentCreditsOrderResult?) -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>) {
        (response.result as PermanentCreditsOrderResult?)?.let {
            viewModel.mutableAddress.value = it
            successCall(it)
        }
    }
}
