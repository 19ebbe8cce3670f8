/*
 * Sends one template_detail_view event tagged with the shortcut preview page route.
 */
package co.quanotro.hifly.ui.home

import co.quanotro.hifly.utils.Analytics

/**
 * Tracks the `template_detail_view` analytics event for the shortcut preview page.
 */
internal class ShortcutPreviewAnalytics(
    val shortcutId: String,
    val entrySource: String
) {

    /**
     * shortcutId passes through Analytics.valueOrUnknown, while entrySource is sent exactly as
     * given.
     */
    fun track() {
        Analytics.trackEvent(
            "template_detail_view",
            mapOf(
                Pair("page_route", "ShortcutPreviewPage"),
                Pair("template_id", Analytics.valueOrUnknown(shortcutId)),
                Pair("entry_source", entrySource)
            )
        )
    }
}
