/*
 * Starts a smart pack job for the chosen decoration style and puts the screen into polling mode
 * once the server returns a task id. The request spec combines the current scenes with canvas size
 * and bgm from a snapshot, and the style's spec is normalized through a Gson JSON tree. Both are
 * sent through SmartPackRequestCoroutine on the IO dispatcher. The outcome is written back into
 * shared Compose state: the starting flag, picker visibility, the polling flag and the task id.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.ToastThrottle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SmartPackStarter(
    val viewModel: SceneListViewModel,
    val selected: DecorationStyleItem,
    val context: Context,
    val projectSpec: State<ProjectSpec?>,
    val id: Int?,
    val smartPackStarting: MutableState<Boolean>,
    val showSmartPackPicker: MutableState<Boolean>,
    val smartPackPolling: MutableState<Boolean>,
    val packTaskId: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scenes = viewModel.projectScenes.value
        // 优先使用项目快照，为空时回退到 ViewModel 已加载的 spec
        val snapshot = projectSpec.value ?: viewModel.spec.value
        val requestSpec = ProjectSpec(
            canvas_width = snapshot?.canvas_width,
            canvas_height = snapshot?.canvas_height,
            bgm = snapshot?.bgm,
            scenes = scenes
        )

        // A style without a spec sends null as the decoration spec.
        val normalizedDecorationSpec: Any? = selected.spec?.let {
            normalizeDecorationSpec(Gson().toJsonTree(it))
        }

        Timber.tag("SmartPack").d("requestSpec=${Gson().toJson(requestSpec)}")
        Timber.tag("SmartPack").d("decorationSpec=${Gson().toJson(normalizedDecorationSpec)}")

        val res = withContext(Dispatchers.IO, SmartPackRequestCoroutine(requestSpec, id, normalizedDecorationSpec))
        // The starting flag is cleared before the result is checked, so it resets on both success
        // and failure.
        smartPackStarting.value = false

        if (res.isSuccess) {
            val taskId = res.result?.task_id
            // A success with a missing or blank task id is reported as an error, because polling
            // has no id to follow.
            if (!taskId.isNullOrBlank()) {
                showSmartPackPicker.value = false
                smartPackPolling.value = true
                packTaskId.value = taskId
            } else {
                ToastThrottle.showThrottled(context, context.getString(R.string.response_error))
            }
        } else {
            ToastThrottle.showThrottled(context, res.message)
        }
    }
}
