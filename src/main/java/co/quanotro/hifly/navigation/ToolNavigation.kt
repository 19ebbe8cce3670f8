package co.quanotro.hifly.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController
import co.quanotro.hifly.App

/** The creation tools' navigator: opens routes of the app's nav host (the pages hold one per screen). */
class AppNavigator internal constructor() {
    var navController: NavHostController? = null
        internal set

    fun navigate(route: String) {
        navController?.navigate(route)
    }

    fun back() {
        navController?.popBackStack()
    }
}

@Composable
fun rememberAppNavigator(): AppNavigator = remember { AppNavigator() }

/** Opens a page for a result; a value the page leaves under [RESULT_KEY] on this entry calls onResult. */
class ResultLauncher internal constructor(private val navController: NavHostController) {
    fun launch(route: String) = navController.navigate(route)

    companion object {
        const val RESULT_KEY = "result"
    }
}

@Composable
fun rememberResultLauncher(navController: NavHostController, onResult: (Any?) -> Unit): ResultLauncher {
    val callback = rememberUpdatedState(onResult)
    val entry = navController.currentBackStackEntry
    LaunchedEffect(entry) {
        val handle = entry?.savedStateHandle ?: return@LaunchedEffect
        handle.getStateFlow<Any?>(ResultLauncher.RESULT_KEY, null).collect { value ->
            if (value != null) {
                handle.remove<Any?>(ResultLauncher.RESULT_KEY)
                callback.value(value)
            }
        }
    }
    return remember(navController) { ResultLauncher(navController) }
}

@Composable
fun rememberNavigator(): AppNavigator = rememberAppNavigator()

/**
 * An action of a creation page that needs an account: without a login it opens the login page,
 * otherwise it runs [action].
 */
@Composable
fun rememberNavigationAction(navController: NavHostController, action: () -> Unit): () -> Unit {
    val current = rememberUpdatedState(action)
    return remember(navController) {
        {
            if (App.appViewModel.isLogin().value) current.value() else navController.navigate(PageRoutes.LOGIN)
        }
    }
}
