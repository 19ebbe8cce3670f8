package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import co.quanotro.hifly.ui.agent.AgentActionLambda3
import co.quanotro.hifly.ui.agent.SwitchCallback
import co.quanotro.hifly.ui.work.bean.GetVideosItem
import co.quanotro.hifly.ui.work.bean.VideoStatus
import co.quanotro.hifly.utils.MediaTypeChecker
import co.quanotro.hifly.utils.TimeFormatter
import co.quanotro.hifly.view.AgreementComposables
import p2.I_2

private class VideoItemComposable(
    private val navController: I_2,
    private val context: Context,
    private val selectedIndex: MutableIntState,
    private val videoUrlState: MutableState<String?>,
    private val selectedWidth: MutableIntState,
    private val selectedUrl: MutableState<String?>
) : ItemContent {
    @Composable
    override fun invoke(index: Int, item: GetVideosItem) {
        // For videos, the OSS snapshot of the first frame is used as the cover
        val previewUrl = if (MediaTypeChecker.isVideoUrl(item.digital_human_url)) {
            item.digital_human_url + "?x-oss-process=video/snapshot,t_0,m_fast,ar_auto"
        } else if (item.digital_human_url.isNullOrBlank()) {
            item.preview_url
        } else {
            item.digital_human_url
        }
        val status = VideoStatus.fromValue(item.status)
        // Rebuilt only when item, navController or context change. selectedIndex and videoUrlState
        // are state holders read when clicked, so their later values still apply.
        val onClick = remember(item, navController, context) {
            AgentActionLambda3(
                item,
                navController,
                context,
                selectedIndex,
                videoUrlState
            )
        }
        // Keyed on index alone, so the selectedWidth and selectedUrl first captured for that index
        // are kept across recompositions.
        val onSwitch = remember(index) {
            SwitchCallback(
                index,
                selectedWidth,
                selectedUrl
            )
        }
        AgreementComposables.VideoStatusCard(
            Modifier,
            previewUrl,
            0,
            item.title,
            TimeFormatter.formatDateTime(item.create_time),
            status,
            onClick,
            onSwitch
        )
    }
}
