package co.quanotro.hifly.ui.home

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.dispatch4.LifecycleObserverRemover
import app.saveable.SaveableDisposableEffectResult
import databinding.ScenePreviewBinding

/**
 * Effect body that adds a VideoLifecycleObserver to the owner's lifecycle and returns a result
 * holding that same owner and observer.
 */
class DisposableEffectCallback(
    private val owner: LifecycleOwner,
    private val videoState: MutableState<ScenePreviewBinding?>,
    private val index: Int
) : (DisposableEffectScope) -> Any {

    override fun invoke(scope: DisposableEffectScope): Any {
        // Each index picks its own observer and result tag. Any index outside 0..5 takes the last
        // branch.
        return when(index) {
            0 -> {
                val observer = VideoLifecycleObserver(0, videoState)
                // The observer is added before the result is built, so the result holds an
                // observer that is already registered.
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(12, owner, observer)
            }
            1 -> {
                val observer = VideoLifecycleObserver(1, videoState)
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(13, owner, observer)
            }
            2 -> {
                val observer = VideoLifecycleObserver(2, videoState)
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(14, owner, observer)
            }
            3 -> {
                val observer = VideoLifecycleObserver(3, videoState)
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(15, owner, observer)
            }
            4 -> {
                val observer = VideoLifecycleObserver(4, videoState)
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(16, owner, observer)
            }
            5 -> {
                val observer = VideoLifecycleObserver(6, videoState)
                owner.lifecycle.a(observer)
                // Only this branch also passes videoState to the result, not just owner and
                // observer.
                SaveableDisposableEffectResult(owner, observer, videoState, 3)
            }
            else -> {
                val observer = VideoLifecycleObserver(5, videoState)
                owner.lifecycle.a(observer)
                LifecycleObserverRemover(17, owner, observer)
            }
        }
    }
}
