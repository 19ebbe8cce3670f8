/*
 * Fetches languages from AssetsRepository and passes the response to handleResponse with
 * LanguagesErrorContinuation and LanguagesSuccessContinuation; the success step selects the first
 * entry before storing it.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

/**
 * successCall takes no argument; the list reaches callers only through languages.
 */
class LoadLanguagesContinuation(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The argument is fixed at 0; callers cannot choose it.
        val response = AssetsRepository.languages(0)
        viewModel.handleResponse(
            response,
            LanguagesErrorContinuation(errorBlock),
            LanguagesSuccessContinuation(viewModel, successCall)
        )
    }
}
