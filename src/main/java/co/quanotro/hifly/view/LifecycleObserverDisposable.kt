package co.quanotro.hifly.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: VideoPlayerObserver
) :
    DisposableEffectResult {
    /**
     * Without removal, the lifecycle keeps this observer and its binding state after the effect
     * ends.
     */
    override fun dispose() {
        // Stop observing the lifecycle when the effect is disposed
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
