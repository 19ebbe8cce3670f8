/*
 * Turns off the login view model's loading flag; LoginViewModel passes it as the finally block of
 * each request.
 */
package co.quanotro.hifly.ui.login.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope

class DismissLoadingCoroutine2(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BaseViewModel.setLoading(viewModel, false)
    }
}
