/*
 * Handles pointer input by starting a gesture-detection call from the foundation gestures package,
 * given a new HandleDragScroller built from the stored enabled flag, distance and scroll state. If
 * that call suspends, the COROUTINE_SUSPENDED marker is returned unchanged so the coroutine can be
 * resumed later. Any other result is replaced by the unit value.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final boolean enabled;
    public final float distance;
    public final androidx.compose.foundation.W0_2 scrollState;

    public DragGestureHandler2(boolean z10, float f6, androidx.compose.foundation.W0_2 w0) {
        this.enabled = z10;
        this.distance = f6;
        this.scrollState = w0;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.G_2 g2, E9.h_2 continuation) {
        androidx.compose.foundation.W0_2 w0 = this.scrollState;
        boolean z10 = this.enabled;
        float f6 = this.distance;
        Object objD = androidx.compose.foundation.gestures.i0_2.d(g2, new HandleDragScroller(z10, f6, w0, null), continuation);
        return objD == CoroutineSingletons.COROUTINE_SUSPENDED ? objD : B9.y.INSTANCE;
    }
}
