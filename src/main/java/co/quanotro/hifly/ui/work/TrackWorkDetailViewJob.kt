package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.ClientProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the shared client and reports the work detail page view.
 */
class TrackWorkDetailViewJob(
    private val context: Context,
    private val workId: String,
    private val listType: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The shared client is created only on first use and reused afterwards. The view is logged
        // whether or not creation produced a client.
        if (ClientProvider.client == null) {
            ClientProvider.client = N2.a_2.d(context)
        }
        // workId and listType pass through Analytics.formatValue; the page route is fixed.
        Analytics.logEvent(
            "work_detail_view",
            mapOf(
                "page_route" to "work_info",
                "work_id" to Analytics.formatValue(workId),
                "list_type" to Analytics.formatValue(listType),
            )
        )
    }
}
