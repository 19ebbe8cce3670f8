/*
 * A list item for the recommended-videos section. It reads the section title and the current
 * recommendation list, then builds one RecommendVideoSelectAction that carries the duration
 * bounds, context, shared states and callbacks. All three go to WorkActions.RecommendVideoSection.
 * The item itself only reads recommendVideosState; any writes to the other states happen inside
 * the action when a video is clicked.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.RecommendVideos

private class RecommendVideosItem constructor(
    private val minSeconds: Float,
    private val maxSeconds: Float,
    private val context: Context,
    private val recommendVideosState: MutableState<RecommendVideos?>,
    private val clipState: MutableState<Float>,
    private val uploadState: MutableState<Float>,
    private val selectState: MutableState<Float>,
    private val onVideoPick: n0_2,
    private val onVideoClear: n0_2,
    private val onVideoSelect: n0_2,
    private val selectedVideo: MutableState<Float>
) {
    @Composable
    fun LazyItemScope.Content() {
        val recommendVideosTitle = stringResource(id = R.string.video_clone_recommend_videos)
        // Both a null state and a null list collapse to an empty list, so the section always
        // receives a non-null list.
        val recommendedVideos = recommendVideosState.value?.recommend_videos ?: emptyList()
        // The remember keys are only minSeconds, maxSeconds and context. If only the state objects
        // or callbacks change, the action is not rebuilt and keeps the ones it captured when a key
        // last changed.
        val onRecommendVideoClick = remember(minSeconds, maxSeconds, context) {
            RecommendVideoSelectAction(
                minSeconds,
                maxSeconds,
                context,
                clipState,
                uploadState,
                selectState,
                onVideoPick,
                onVideoClear,
                onVideoSelect,
                selectedVideo
            )
        }
        WorkActions.RecommendVideoSection(recommendVideosTitle, recommendedVideos, onRecommendVideoClick)
    }
}
