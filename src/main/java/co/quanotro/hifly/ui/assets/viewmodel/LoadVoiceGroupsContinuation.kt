/*
 * Fetches a page of voice groups from AssetsRepository and hands the response to handleResponse
 * with the voice-group error and success steps.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import kotlinx.coroutines.CoroutineScope
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

class LoadVoiceGroupsContinuation(
    private val page: Int,
    private val size: Int,
    private val noEmptyGroups: Boolean,
    private val viewModel: AssetsViewModel,
    private val errorBlock: () -> Unit,
    private val successCall: (VoiceGroups) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override  suspend fun invoke(scope: CoroutineScope) {
        val response = AssetsRepository.voiceGroups(size, page, noEmptyGroups)
        // Both steps here call setLoading(viewModel, false); the success step does so only for a
        // non-null result.
        viewModel.handleResponse(
            response,
            VoiceGroupsErrorContinuation(viewModel, errorBlock),
            VoiceGroupsSuccessContinuation(viewModel, successCall)
        )
    }
}
