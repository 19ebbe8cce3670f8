package co.quanotro.hifly.ui.assets.viewmodel

import kotlinx.coroutines.CoroutineScope
import repository.AssetsRepository

/**
 * successCall takes no argument; the list reaches callers only through mutableAssets.
 */
class LoadLanguagesContinuation(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = AssetsRepository.getLanguages(0)
        viewModel.handleResponse(
            response,
            LanguagesErrorContinuation(errorBlock),
            LanguagesSuccessContinuation(viewModel, successCall)
        )
    }
}
