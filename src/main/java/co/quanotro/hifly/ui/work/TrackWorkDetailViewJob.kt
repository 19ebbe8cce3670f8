package co.quanotro.hifly.ui.work

import android.content.Context
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.DownloadUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares the shared downloader and reports the work detail page view.
 */
class TrackWorkDetailViewJob(
    private val context: Context,
    private val workId: String,
    private val listType: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The shared downloader is created only on first use and reused afterwards.
        DownloadUtils.initialize(context)
        // workId and listType pass through Analytics.valueOrUnknown; the page route is fixed.
        Analytics.trackEvent(
            "work_detail_view",
            mapOf(
                "page_route" to "work_info",
                "work_id" to Analytics.valueOrUnknown(workId),
                "list_type" to Analytics.valueOrUnknown(listType),
            )
        )
    }
}
