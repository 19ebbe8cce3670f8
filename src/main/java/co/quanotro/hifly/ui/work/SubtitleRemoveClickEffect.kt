/*
 * Handles a click on the one-click subtitle removal: it records a view event, turns loading on,
 * then launches the subtitle-removed video fetch as a task with empty callbacks.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.ui.work.viewmodel.fetchSubtitleRemovedVideo
import co.quanotro.hifly.utils.Analytics

class SubtitleRemoveClickEffect(
    private val viewModel: WorkViewModel2
) {
    fun run() {
        Analytics.trackEvent(
            eventName = "one_click_view",
            properties = mapOf(
                "page_route" to "SubtitleRemovePage",
                "content_type" to "subtitle_remove",
                "entry_source" to "home_start_create",
            ),
        )
        // Loading is turned on before the task starts, so the indicator covers the whole request.
        viewModel.setLoading(true)
        viewModel.launchTask({
            viewModel.fetchSubtitleRemovedVideo(
                "subtitle-remove",
                onSuccess = {},
                onFailure = {}
            )
        })
    }
}
