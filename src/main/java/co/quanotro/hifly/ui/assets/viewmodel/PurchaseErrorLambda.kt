/*
 * Same steps as FetchErrorLambda: it clears loading, runs errorBlock and returns false.
 * VoicesFetchCoroutine passes it to handleResponse as the error callback for the voice list fetch.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.BaseResponse
import kotlinx.coroutines.CoroutineScope

internal class PurchaseErrorLambda(
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        BaseViewModel.setLoading(viewModel, false)
        errorBlock()
        return false
    }
}
