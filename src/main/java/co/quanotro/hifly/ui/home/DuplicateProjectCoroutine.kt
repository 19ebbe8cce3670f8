/*
 * Duplicates a source project and opens the copy in the scene editor. run calls SourceFetchSuspend
 * on the IO dispatcher, then NewProjectSuspend for the copy's canvas size, then navigates on the
 * caller's own context. Each failure path shows a throttled toast and returns early. The finally
 * block lowers isDuplicating on success, failure and cancellation alike.
 */
package co.quanotro.hifly.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.ProjectCreateResponse
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.agent.bean.ProjectSpec
import co.quanotro.hifly.utils.ToastThrottle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.navigation.NavHostController

/**
 * Coroutine that duplicates a shortcut project:
 *   1. Duplicate the source project via [SourceFetchSuspend]
 *   2. Load the new project's detail via [NewProjectSuspend] to pick the canvas orientation
 *   3. Navigate to SceneListPage with the new project ID
 */
internal class DuplicateProjectCoroutine(
    private val context: Context,
    private val navHostController: NavHostController,
    private val sourceId: String,
    private val isDuplicating: MutableState<Boolean>
) {

    suspend fun run() {
        try {
            try {
                val fetchResponse =
                    withContext(Dispatchers.IO) { SourceFetchSuspend(sourceId).run() }
                        as BaseResponse<*>

                // A failed response shows its own message, falling back to the generic error
                // string when that message is blank.
                if (!fetchResponse.isSuccess) {
                    var errMsg = fetchResponse.message
                    if (errMsg.isBlank()) {
                        errMsg = context.getString(StringResourceIds.response_error)
                    }
                    ToastThrottle.showThrottled(context, errMsg)
                    return
                }

                // A null result or a blank id also counts as a failure, so the route below never
                // gets an empty project id.
                val projectId = (fetchResponse.result as ProjectCreateResponse?)?.id
                if (projectId == null || projectId.isBlank()) {
                    val errMsg = context.getString(StringResourceIds.response_error)
                    ToastThrottle.showThrottled(context, errMsg)
                    return
                }

                val detailResponse =
                    withContext(Dispatchers.IO) { NewProjectSuspend(projectId).run() }
                        as BaseResponse<*>

                // A failed detail request does not stop the flow: spec becomes null and the
                // default canvas size below is used.
                val spec: ProjectSpec? = if (detailResponse.isSuccess) {
                    (detailResponse.result as ProjectDetail?)?.spec
                } else {
                    null
                }

                val width = spec?.canvas_width ?: 1080
                val height = spec?.canvas_height ?: 1920
                // Equal or wider means landscape: the 1080 by 1920 defaults give 9x16, while 1920
                // by 1080 or a square canvas gives 16x9.
                val size = if (width >= height) "16x9" else "9x16"

                val currentRoute = navHostController.currentBackStackEntry?.destination?.route
                val entry = navHostController.currentBackStackEntry
                if (entry != null) {
                    // update current back stack entry's SavedStateHandle
                    entry.savedStateHandle["analytics_project_source"] = "template"
                }
                // The preview page is popped, so back from the editor returns to where it was
                // opened from.
                navHostController.navigate("SceneListPage/$size/$projectId") {
                    // currentRoute was read before navigating; when it is null, nothing is popped.
                    currentRoute?.let { popUpTo(it) { inclusive = true } }
                    launchSingleTop = true
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the generic handler below neither swallows it nor
                // shows a toast for a cancelled job.
                throw e
            } catch (e: Exception) {
                // Any other exception, including a failed cast of a response or its result, ends
                // in the same generic toast.
                val defaultError = context.getString(StringResourceIds.response_error)
                ToastThrottle.showThrottled(context, defaultError)
            }
        } finally {
            isDuplicating.value = false
        }
    }
}
