/*
 * Error handler for the guide-info request: it clears loading, runs errorBlock and returns false
 * for every response, without reading the scope or the response.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.setLoading
import kotlinx.coroutines.CoroutineScope

class GuideLoadErrorContinuation(
    private  val viewModel: WorkViewModel,
    val errorBlock: () -> Unit,
): suspend (CoroutineScope, BaseResponse<*>) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope, response: BaseResponse<*>): Boolean {
        viewModel.setLoading(false)
        errorBlock()
        return false
    }

}
