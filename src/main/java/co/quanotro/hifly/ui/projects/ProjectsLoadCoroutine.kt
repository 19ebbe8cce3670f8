/*
 * When run, builds a ContextAction from the context and hands it to the home view model's
 * launchWithDefault.
 */
package co.quanotro.hifly.ui.projects

import android.content.Context
import androidx.navigation.compose.ContextAction
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class ProjectsLoadCoroutine(
    private val viewModel: HomeViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.launchWithDefault(ContextAction(context, 12))
    }
}
