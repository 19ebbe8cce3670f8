/*
 * Launches the language load on the assets view model when the coroutine runs. It builds action
 * values 5 and 6 and passes them, with the view model, to a LoadLanguagesContinuation.
 */
package co.quanotro.hifly.ui.assets

import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModelAction
import co.quanotro.hifly.ui.assets.viewmodel.LoadLanguagesContinuation
import kotlinx.coroutines.CoroutineScope

class AssetsLoadCoroutine(private val viewModel: AssetsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val onSuccess = AssetsViewModelAction(5)
        val onFail = AssetsViewModelAction(6)
        // The two actions go in the success and failure slots. The continuation is started through
        // the view model's launchTask rather than in the given scope.
        viewModel.launchTask(LoadLanguagesContinuation(viewModel, onSuccess, onFail, null))
    }
}
