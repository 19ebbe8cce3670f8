/*
 * Stores a voices response's result in the view model and then runs the success callback; when
 * result is null neither step runs, so callers get no callback.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.Voices
import kotlinx.coroutines.CoroutineScope

internal class TtsVoicesSuccessHandler(
    private val model: WorkInfoViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Voices>) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, baseResponse: BaseResponse<Voices>) {
        baseResponse.result?.let {
            model.setVoices(it)
            successCall()
        }
    }
}
