/*
 * Handles a successful guide-info response. It clears loading, publishes the GuideInfo to
 * workState and its digital humans to voicesState, then loads the detail of the first one.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman
import co.quanotro.hifly.ui.home.bean.GuideInfo
import kotlinx.coroutines.CoroutineScope

class GuideInfoSuccessContinuation(
    private val viewModel: WorkViewModel,
    val  errorBlock: () -> Unit,
    val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope, result: BaseResponse<*>) {
        viewModel.setLoading(false)

        // Throws ClassCastException if the result is a non-null value of another type; null passes
        // through.
        val guideInfo = result.result as GuideInfo?

        viewModel.workState.value = guideInfo

        // digital_humans 带有 id；为空时由纯 ID 数组 digital_human_ids 构造，并带上 id
        val embedded = (guideInfo?.digital_humans ?: emptyList())
            .filter { it.id != null }
        // For example, digital_humans [{id=null}] with digital_human_ids [7] gives
        // [GuideDigitalHuman(id=7)].
        val digitalHumans = embedded.ifEmpty {
            (guideInfo?.digital_human_ids ?: emptyList()).map { GuideDigitalHuman(id = it) }
        }

        viewModel.voicesState.value = digitalHumans

        digitalHumans.firstOrNull()?.id?.let{
            viewModel.loadDetail(it,errorBlock)
        } ?: errorBlock()

        // Runs even when errorBlock ran above because no id was found.
        successCall()
    }

}
