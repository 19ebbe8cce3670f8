/*
 * Starts pointer handling for a value slider, and kind picks how. Kind 0 passes a
 * FloatValueCallback to L1_2.d, and every other kind wraps a SliderDragHandler in a G_2
 * configuration and passes that to i0_2.d. Both helpers receive the same five captured values, so
 * taps and drags read positions against one threshold, state, velocity and scroll state.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input for a value slider: {@code kind == 0} sets the value on tap,
 * any other kind sets it while dragging.
 */
public final class DragPointerHandler implements PointerInputEventHandler {

    public final O9.c_2 onDrag;

    public final int kind;

    public final float threshold;

    public final p1.d_2 state;

    public final float velocity;

    public final androidx.compose.runtime.q0_2 scrollState;

    /**
     * kind comes last in the argument list, but it selects the branch taken in invoke.
     */
    public DragPointerHandler(
            O9.c_2 onDrag,
            float threshold,
            p1.d_2 state,
            float velocity,
            androidx.compose.runtime.q0_2 scrollState,
            int kind) {
        this.onDrag = onDrag;
        this.kind = kind;
        this.threshold = threshold;
        this.state = state;
        this.velocity = velocity;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(
            androidx.compose.ui.input.pointer.G_2 $this$pointerInput,
            E9.h_2 continuation) {
        switch (this.kind) {
            case 0: {
                // FloatValueCallback stores threshold as thumb, velocity as enabled and
                // scrollState as offset. It then calls SliderValuesKt.valueAt with state,
                // velocity, scrollState, the tapped x and threshold.
                Object dragged = androidx.compose.foundation.gestures.L1_2.d($this$pointerInput,
                        null,
                        null,
                        new FloatValueCallback(this.onDrag, this.threshold, this.state, this.velocity, this.scrollState),
                        continuation,
                        7);
                // A suspended result is returned as is so the coroutine can resume later, and any
                // other result becomes B9.y.INSTANCE.
                return dragged != CoroutineSingletons.COROUTINE_SUSPENDED ? B9.y.INSTANCE : dragged;
            }
            default: {
                SliderDragHandler existing = new SliderDragHandler(this.onDrag, this.threshold, this.state, this.velocity, this.scrollState);
                float touchSlop = androidx.compose.foundation.gestures.J.a;
                androidx.compose.animation.core.U0_2 slopSpec = new androidx.compose.animation.core.U0_2(20);
                B2.c_2 startCallback = new B2.c_2(17);
                B2.c_2 endCallback = new B2.c_2(18);
                Object handshake = androidx.compose.foundation.gestures.i0_2.d($this$pointerInput,
                        new androidx.compose.foundation.gestures.G_2(slopSpec, existing, startCallback, endCallback, null),
                        continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // After this step the value is either B9.y.INSTANCE or the suspended marker, so
                // the return below passes it through unchanged.
                if (handshake != suspended) {
                    handshake = B9.y.INSTANCE;
                }
                return handshake != suspended ? B9.y.INSTANCE : handshake;
            }
        }
    }
}
