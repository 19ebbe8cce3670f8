/*
 * Maps a tapped RecommendVideo onto the card's Compose states by normalising its duration and
 * URLs, then passes them with the fixed card size to WorkActions.selectRecommendVideo.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.bean.RecommendVideo

internal class VideoCardBinder(
    private val widthDp: Float,
    private val heightDp: Float,
    private val context: Context,
    private val titleState: MutableState<String>,
    private val urlState: MutableState<String>,
    private val durationState: MutableState<String>,
    private val cardWidthState: MutableFloatState,
    private val cardHeightState: MutableFloatState,
    private val cardAlphaState: MutableFloatState,
    private val selectedState: MutableState<Boolean>,
) : (RecommendVideo) -> Unit {
    override fun invoke(video: RecommendVideo) {
        // Milliseconds take priority when present, so duration_ms 12500 gives 12.5 seconds.
        // Otherwise duration is read as seconds, and with neither field the duration is 0.
        val durationSeconds = video.duration_ms?.toLong()?.div(1000f) ?: video.duration?.toFloat() ?: 0f
        // The thumbnail and video URLs each fall back to the other when blank, so a video with
        // only url set uses it for both.
        val thumbnailUrl = video.imageUrl.ifBlank { video.url }
        val videoUrl = video.url.ifBlank { video.imageUrl }
        WorkActions.selectRecommendVideo(
            widthDp = widthDp,
            heightDp = heightDp,
            context = context,
            titleState = titleState,
            urlState = urlState,
            durationState = durationState,
            cardWidthState = cardWidthState,
            cardHeightState = cardHeightState,
            cardAlphaState = cardAlphaState,
            selectedState = selectedState,
            thumbnailUrl = thumbnailUrl,
            videoUrl = videoUrl,
            ossKey = video.oss_key,
            durationSeconds = durationSeconds,
        )
    }
}
