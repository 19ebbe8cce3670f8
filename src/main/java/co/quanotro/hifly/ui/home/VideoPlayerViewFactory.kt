package co.quanotro.hifly.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.databinding.VideoplayViewBinding

/**
 * Inflates the scene preview binding, starts playing the preview URL and stores the binding in [videoState].
 */
internal class VideoPlayerViewFactory(
    private val shortcutPreviewUrl: String?,
    private val videoState: MutableState<VideoplayViewBinding?>,
    private val index: Int
) : (LayoutInflater, ViewGroup, Boolean) -> VideoplayViewBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): VideoplayViewBinding {
        val binding = VideoplayViewBinding.inflate(inflater, parent, attachToParent)
        val player = binding.videoPlayer

        // For index 1, a null or blank URL skips playback. Other indexes skip it the same way, so a
        // blank URL never reaches setUp.
        when (index) {
            1 -> {
                val url = shortcutPreviewUrl ?: ""
                if (!url.isBlank()) {
                    player.setUp(url, true, "")
                    player.getBackButton().setVisibility(View.GONE)
                    player.setIsTouchWiget(true)
                    player.startPlayLogic()
                }
            }
            else -> {
                if (!shortcutPreviewUrl.isNullOrBlank()) {
                    player.setUp(shortcutPreviewUrl, true, "")
                    player.getBackButton().setVisibility(View.GONE)
                    player.setIsTouchWiget(true)
                    player.startPlayLogic()
                }
            }
        }

        // The binding is stored even when nothing was played, so lifecycle observers can still
        // reach its player.
        videoState.value = binding
        return binding
    }
}
