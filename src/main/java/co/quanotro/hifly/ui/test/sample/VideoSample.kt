/*
 * Shows a video screen by inflating a view-binding layout inside Compose, setting up its player,
 * and starting playback of a fixed stream address. The inflated binding is kept in remembered
 * state so the lifecycle observer and the disposal effect can reach the player later. Both read it
 * null-safely, so any event before inflation does nothing. The title bar's back action pops the
 * navigation stack.
 */
package co.quanotro.hifly.ui.test.sample

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController

import co.quanotro.hifly.databinding.VideoplayViewBinding
import co.quanotro.hifly.view.TitleBarCenter

@Composable
fun VideoSample(navHostController: NavHostController) {

    // Held in state rather than a local because the factory runs later, inside AndroidViewBinding,
    // and the value stays null until it does.
    val binding = remember {
        mutableStateOf<VideoplayViewBinding?>(null)
    }

    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        TitleBarCenter(title = "视频播放", onBack = {
            navHostController.popBackStack()
        })
    }) {
        // Padding with the Scaffold's content insets keeps the inflated view below the title bar.
        AndroidViewBinding(factory = { layoutInflater, viewGroup, b ->
            val result = VideoplayViewBinding.inflate(
                layoutInflater, viewGroup, b
            ).apply {
                videoPlayer.setUp("http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/gear1/prog_index.m3u8", true, "")
                videoPlayer.backButton.visibility  = View.GONE
                videoPlayer.setIsTouchWiget(true)
                videoPlayer.startPlayLogic()
                // Publishing the binding here is what lets the lifecycle callbacks and the
                // disposal effect act on the player.
                binding.value = this
            }
            result
        }, modifier = Modifier.padding(it)) {
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
        DisposableEffect(lifecycleOwner) {
            // Pauses, resumes and releases the player along with the lifecycle owner
            val observer = object: DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    binding.value?.videoPlayer?.onVideoPause()
                }

                override fun onResume(owner: LifecycleOwner) {
                    binding.value?.videoPlayer?.onVideoResume()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    binding.value?.videoPlayer?.release()
                }
            }
            // A newly added observer is brought up to the current lifecycle state, so onResume can
            // run at once if the owner is already resumed.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // Releases the player when this leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                binding.value?.videoPlayer?.release()
            }
        }
    }
}
