package co.quanotro.hifly

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoginStateCollector(
    private val appViewModel: AppViewModel,
    private val isLoginState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a true emission marks the user as logged in; false emissions are skipped and never
        // clear the flag.
        if (isLoginState.value) {
            appViewModel.launchCollector {
                if (!it) return@launchCollector
                appViewModel.setHasLoggedIn()
            }
        }
    }
}
