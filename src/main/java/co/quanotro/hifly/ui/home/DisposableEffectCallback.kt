package co.quanotro.hifly.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import co.quanotro.hifly.databinding.VideoplayViewBinding

/**
 * Effect body that adds a VideoLifecycleObserver to the owner's lifecycle and returns a result
 * that removes that same observer when the effect leaves.
 */
class DisposableEffectCallback(
    private val owner: LifecycleOwner,
    private val videoState: MutableState<VideoplayViewBinding?>,
    private val index: Int
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Each index picks its own observer. Any index outside 0..5 takes the last
        // branch.
        return when(index) {
            0 -> {
                val observer = VideoLifecycleObserver(0, videoState)
                // The observer is added before the result is built, so the result holds an
                // observer that is already registered.
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            1 -> {
                val observer = VideoLifecycleObserver(1, videoState)
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            2 -> {
                val observer = VideoLifecycleObserver(2, videoState)
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            3 -> {
                val observer = VideoLifecycleObserver(3, videoState)
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            4 -> {
                val observer = VideoLifecycleObserver(4, videoState)
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            5 -> {
                val observer = VideoLifecycleObserver(6, videoState)
                owner.lifecycle.addObserver(observer)
                // Only this branch also uses videoState on dispose: it releases the player as well
                // as removing the observer.
                scope.onDispose {
                    owner.lifecycle.removeObserver(observer)
                    videoState.value?.videoPlayer?.release()
                }
            }
            else -> {
                val observer = VideoLifecycleObserver(5, videoState)
                owner.lifecycle.addObserver(observer)
                scope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
        }
    }
}
