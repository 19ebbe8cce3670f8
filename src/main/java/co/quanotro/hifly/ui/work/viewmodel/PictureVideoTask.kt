package co.quanotro.hifly.ui.work.viewmodel

import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.work.api.WorkRepository
import co.quanotro.hifly.ui.work.bean.CreateImageVideo
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a picture-talking video (createImageVideo) with the config id and identifier the picture
 * page passes. Both outcomes clear the page's loading; a success hands the answer to resultAction,
 * then finishAction runs.
 */
class PictureVideoTask(
    private val id: Int,
    private val identifier: String,
    private val ossKey: String,
    private val voiceName: String,
    private val text: String,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val prompt: String?,
    private val provider: Int?,
    private val viewModel: WorkViewModel2,
    private val finishAction: () -> Unit,
    private val resultAction: (Any?) -> Unit,
    @Suppress("unused") private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = CreateImageVideo(id, identifier, ossKey, voice_name = voiceName, text = text,
            video_width = videoWidth, video_height = videoHeight, prompt = prompt, provider = provider)
        viewModel.handleResponse(WorkRepository.INSTANCE.createImageVideo(request), {
            BaseViewModel.setLoading(viewModel, false)
            false
        }) {
            BaseViewModel.setLoading(viewModel, false)
            resultAction(it)
        }
        finishAction()
    }
}
