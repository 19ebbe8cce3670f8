package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.GetVideosItem
import co.quanotro.hifly.ui.work.bean.VideoStatus
import co.quanotro.hifly.utils.MediaTypeChecker
import co.quanotro.hifly.utils.TimeFormatter
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.view.VideoStatusCard
import android.net.Uri

internal class VideoItemComposable(
    private val navController: NavHostController,
    private val context: Context,
    private val selectedIndex: MutableIntState,
    private val videoUrlState: MutableState<GenerateFailFeedback?>,
    private val selectedWidth: MutableIntState,
    private val selectedUrl: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(index: Int, item: GetVideosItem) {
        // For videos, the OSS snapshot of the first frame is used as the cover
        val previewUrl = if (MediaTypeChecker.isVideoUrl(item.digital_human_url)) {
            MediaTypeChecker.snapshotUrl(item.digital_human_url)
        } else if (item.digital_human_url.isNullOrBlank()) {
            item.preview_url
        } else {
            item.digital_human_url
        }
        val status = VideoStatus.fromValue(item.status)
        // Rebuilt only when item, navController or context change. selectedIndex and videoUrlState
        // are state holders read when clicked, so their later values still apply.
        val onClick = remember(item, navController, context) {
            { openWork(item, navController, context, selectedIndex, videoUrlState) }
        }
        // Keyed on index alone, so the selectedWidth and selectedUrl first captured for that index
        // are kept across recompositions. It selects the item and opens its action sheet.
        val onSwitch = remember(index) {
            {
                selectedWidth.intValue = index
                selectedUrl.value = true
            }
        }
        VideoStatusCard(
            Modifier,
            previewUrl.orEmpty(),
            R.drawable.ic_more,
            item.title,
            TimeFormatter.formatDateTime(item.create_time.toLong()),
            status,
            onClick,
            onSwitch
        )
    }
}

/**
 * A tap on a work. Only completed videos open the detail page. Failed videos set the
 * generate-fail feedback, and any other status shows a processing toast.
 */
fun openWork(
    item: GetVideosItem,
    navController: NavHostController,
    context: Context,
    tabSnapshot: MutableIntState,
    errorMsg: MutableState<GenerateFailFeedback?>,
) {
    if (VideoStatus.isCompleted(item.status)) {
        // The work id and list type are written before navigating. Each write is skipped when
        // the entry or its handle is null.
        navController.currentBackStackEntry?.savedStateHandle?.set("analytics_work_id", item.id.toString())
        navController.currentBackStackEntry?.savedStateHandle
            ?.set("analytics_list_type", tabRouteName(tabSnapshot))
        // Encoding keeps the URL a single route segment. For example, "a b/c" becomes "a%20b%2Fc".
        // The title is encoded as the navigation decodes its arguments ("a b/c" becomes
        // "a%20b%2Fc"), so it comes back whole.
        val url = Uri.encode(item.url)
        navController.navigate("WorkInfoPage/" + Uri.encode(item.title) + "/" + url)
    } else if (VideoStatus.isFailed(item.status)) {
        // No code is known here, so only the stored error message is passed.
        errorMsg.value = fromCodeAndMessage(null, item.error_message)
    } else {
        ToastThrottle.showThrottled(context, context.getString(R.string.video_status_processing))
    }
}
