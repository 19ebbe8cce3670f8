/*
 * Suspend block that sends a project_view analytics event for the scene list page with the project
 * id, source and ratio. It does nothing when the id is null or blank.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.utils.Analytics
import kotlinx.coroutines.CoroutineScope

class ProjectViewTrackingCoroutine(
    private val projectId: String?,
    private val projectSource: String?,
    private val ratioParam: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

            val actualProjectId = projectId?.takeIf { it.isNotBlank() } ?: return
            // Only an exact "9x16" maps to 9_16; any other ratio, null included, reports 16_9, and
            // a null source is passed as it is.
            val eventParams = mapOf(
                Pair("page_route", "SceneListPage"),
                Pair("project_id", actualProjectId),
                Pair("project_source", projectSource),
                Pair("ratio", if (ratioParam == "9x16") "9_16" else "16_9"),
            )
            Analytics.trackEvent("project_view", eventParams)
    }
}
