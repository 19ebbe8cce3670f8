/*
 * Success callback for a voice preview request: it turns loading off, reads the response result as
 * VoicesPreview, resolves a local playable audio path and hands that path to successCall.
 */
package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.bean.VoicesPreview
import co.quanotro.hifly.ui.bean.resolvePlayableAudioPath
import co.quanotro.hifly.base.setLoading
import kotlinx.coroutines.CoroutineScope

class PreviewAudioHandler(
    private val viewModel: WorkViewModel2,
    private val id: Int,
    private val previewText: String,
    private val successCall: (String) -> Unit,
) : suspend (CoroutineScope, BaseResponse<*>) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<*>,
    ) {
        viewModel.setLoading(false)
        val result = response.result as? VoicesPreview
        if (result != null) {
            // The key joins id and text, e.g. id 3 and text "hi" give "3:hi", so one voice with
            // other text gets its own key.
            val previewCacheKey = "$id:$previewText"
            val localPath = result.resolvePlayableAudioPath(previewCacheKey)
            // A result of another type or a null path ends silently, with loading already off.
            if (localPath != null) {
                successCall(localPath)
            }
        }
    }
}
