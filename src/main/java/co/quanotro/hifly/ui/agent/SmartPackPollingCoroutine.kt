/*
 * Polls a packing task every five seconds until it finishes, fails or is replaced, then applies
 * the finished spec to the scene list view model. The id in packTaskId acts as the stop signal:
 * clearing or changing it ends the loop at its next check. The terminal branches clear it together
 * with smartPackPolling, and queries run on Dispatchers.IO.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.PackProjectStyleQueryResponse
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.ToastThrottle as ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun smartPackPollingCoroutine(
    context: Context,
    viewModel: SceneListViewModel,
    packTaskId: MutableState<String?>,
    smartPackPolling: MutableState<Boolean>,
) {
    val id = packTaskId.value ?: return
    if (packTaskId.value != id) return
    kotlinx.coroutines.delay(5000L)
    var response = withContext(Dispatchers.IO) { taskPollCoroutine(id) }
    while (true) {
        if (!response.isSuccess) {
            smartPackPolling.value = false
            packTaskId.value = null
            ToastUtils.showThrottled(context, response.message)
            return
        }

        val result = response.result as? PackProjectStyleQueryResponse
        // Statuses 2 and 3 end polling; any other status, including a null result, keeps the loop
        // going.
        when (result?.status) {
            // Packing finished
            2 -> {
                smartPackPolling.value = false
                packTaskId.value = null
                val successResponse = response.result as? PackProjectStyleQueryResponse
                successResponse?.spec?.let { packSpec ->
                    val normalized = viewModel.fillMissingIds(packSpec)
                    viewModel.projectSpec = normalized
                    viewModel.bgmFlow.value = normalized
                    viewModel.setScenes(normalized?.scenes ?: emptyList())

                    val firstSceneId = viewModel.scenesState.value.firstOrNull()?.id
                    val allSceneIds = viewModel.scenesState.value.map { it.id }
                    // Keeps the current scene selection if it still exists among the new scenes,
                    // else falls back to the first scene, or null when there are none; the segment
                    // selection is then reset to that scene's first segment.
                    if (viewModel.selectedSceneIdFlow.value !in allSceneIds) {
                        viewModel.selectedSceneIdFlow.value = firstSceneId
                    }
                    val firstScene =
                        viewModel.scenesState.value.firstOrNull { it.id == viewModel.selectedSceneIdFlow.value }
                            ?: viewModel.scenesState.value.firstOrNull()
                    viewModel.selectedSegmentIdFlow.value = firstScene?.segments?.firstOrNull()?.id
                    viewModel.refreshPreview()
                }
                ToastUtils.showThrottled(context, "包装完成")
            }

            // Packing failed
            3 -> {
                smartPackPolling.value = false
                packTaskId.value = null
                ToastUtils.showThrottled(context, context.getString(R.string.response_error))
            }

            else -> Unit
        }

        // After a terminal status the id is null here, so this check also ends the loop; it also
        // returns when another task id has replaced this one.
        if (packTaskId.value != id) return
        kotlinx.coroutines.delay(5000L)
        response = withContext(Dispatchers.IO) { taskPollCoroutine(id) }
    }
}
