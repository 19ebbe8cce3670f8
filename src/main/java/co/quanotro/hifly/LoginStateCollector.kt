package co.quanotro.hifly

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoginStateCollector(
    private val appViewModel: AppViewModel,
    private val isLoginState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a logged-in state loads the user; once the user info comes back the user is marked
        // logged in. A state that is false never clears the flag.
        if (isLoginState.value) {
            appViewModel.launchCollector(onCollectEach = {
                appViewModel.setIsLogin(true)
            })
        }
    }
}
