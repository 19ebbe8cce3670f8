package co.quanotro.hifly.utils

import co.quanotro.hifly.App
import kotlinx.coroutines.flow.StateFlow

/** The login state as the creation tools read it: the app view model's flag. */
object LoginManager {
    val isLoggedIn: StateFlow<Boolean?>
        get() = App.appViewModel.isLogin()
}
