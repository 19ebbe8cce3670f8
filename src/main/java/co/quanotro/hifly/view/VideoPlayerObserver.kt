/*
 * Relays lifecycle pause, resume and destroy events to the video player inside a view binding held
 * in Compose state. The binding is read at each callback, so a later value is used, and a null
 * binding or player makes the call do nothing.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import co.quanotro.hifly.databinding.VideoplayViewBinding

class VideoPlayerObserver(private val bindingRefDelegate : MutableState<VideoplayViewBinding?>) :
    DefaultLifecycleObserver {

    // The binding is read from the state on every callback, so the current value is used.

    override fun onCreate(owner: LifecycleOwner) {
        // Create, start and stop only call the default implementations, so they do nothing for the
        // player.
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        bindingRefDelegate.value?.videoPlayer?.onVideoPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        bindingRefDelegate.value?.videoPlayer?.onVideoResume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Destroy releases the player.
        bindingRefDelegate.value?.videoPlayer?.release()
    }
}
