/*
 * Handles voice list errors by running only the error callback and returning false, leaving the
 * view model's loading state untouched.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.CoroutineScope

internal class TtsVoicesErrorHandler(
    private val errorBlock: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Voices>) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope, baseResponse: BaseResponse<Voices>): Boolean {
        errorBlock()
        return false
    }
}
