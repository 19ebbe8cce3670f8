/*
 * Forwards the owner's lifecycle events to the video player held in a shared binding state. Resume
 * maps to onVideoResume, pause to onVideoPause, and destroy releases the player. Each handler
 * reads videoState when the event arrives, so a binding stored after the observer was registered
 * is still reached.
 */
package co.quanotro.hifly.ui.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.quanotro.hifly.databinding.VideoplayViewBinding

internal class VideoLifecycleObserver(
    private val index: Int,
    private val videoState: MutableState<VideoplayViewBinding?>
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // A null value means no binding has been stored yet, so the event is ignored; pause and
        // resume follow the same rule.
        val binding = videoState.value
        if (binding != null) {
            binding.videoPlayer.release()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        val binding = videoState.value
        if (binding != null) {
            binding.videoPlayer.onVideoPause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val binding = videoState.value
        if (binding != null) {
            binding.videoPlayer.onVideoResume()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    private fun onOwnerChanged(owner: LifecycleOwner) {}

    private fun onDestroyIdle(owner: LifecycleOwner) {}

    private fun onAnyEvent(owner: LifecycleOwner) {}

    private fun onStopIdle(owner: LifecycleOwner) {}

    private fun onPauseIdle(owner: LifecycleOwner) {}

    private fun onStartIdle(owner: LifecycleOwner) {}

    private fun onCreateIdle(owner: LifecycleOwner) {}
}
