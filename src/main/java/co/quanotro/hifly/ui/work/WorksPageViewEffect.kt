/*
 * Initializes downloads with the given context, then logs a works page view whose list type is the
 * route name of the currently selected tab.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.MutableIntState
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.DownloadUtils

fun WorksPageViewEffect(
    context: Context,
    selectedTab: MutableIntState,
) {
    DownloadUtils.initialize(context)
    Analytics.trackEvent(
        "works_page_view",
        mapOf(
            "page_route" to "work",
            "list_type" to tabRouteName(selectedTab),
        ),
    )
}
