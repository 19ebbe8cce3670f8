/*
 * Starts pointer handling for a slider, and kind picks how. Kind 0 casts the stored callback to
 * O9.a_2 and hands it, with enabled, to L1_2.d through K2.m_2. Any other kind, only when enabled,
 * casts the callback to O9.c_2 and passes two handlers built around it and the pointer scope to
 * J.d.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input for a slider: {@code kind == 0} detects taps, any other kind
 * reports drags as a percentage of the width while {@code enabled}.
 */
public final class SliderPointerHandler implements PointerInputEventHandler {

    public final int kind;

    public final boolean enabled;

    public final B9.c_2 onValueChange;

    public SliderPointerHandler(boolean enabled, B9.c_2 onValueChange, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
    }

    /** Reports {@code x} as a whole percentage (0..100) of the pointer area's width. */
    public static final void dispatchPercent(
            O9.c_2 callback,
            androidx.compose.ui.input.pointer.G_2 scope,
            float x) {
        // The width is the int in the high 32 bits of y_2. With width 400 and x 100, the ratio
        // 0.25 goes to u with bounds 0.0 and 1.0, and 100 times its result goes to Q9.a_2.b. A
        // width of 0 makes the ratio infinite or NaN.
        callback.invoke(Q9.a_2.b(F7.a_2.u(x / (int) (((androidx.compose.ui.input.pointer.d0_2) scope).y_2 >> 32), 0.0F, 1.0F)
                * 100.0F));
    }

    @Override
    public final Object invoke(
            androidx.compose.ui.input.pointer.G_2 $this$pointerInput,
            E9.h_2 continuation) {
        switch (this.kind) {
            case 0: {
                // The stored B9.c_2 must be an O9.a_2 for kind 0 and an O9.c_2 for other kinds, or
                // the cast throws.
                O9.a_2 onTap = (O9.a_2) this.onValueChange;
                Object tapping = androidx.compose.foundation.gestures.L1_2.d($this$pointerInput,
                        null,
                        null,
                        new K2.m_2(2, onTap, this.enabled),
                        continuation,
                        7);
                return tapping != CoroutineSingletons.COROUTINE_SUSPENDED ? B9.y.INSTANCE : tapping;
            }
            default: {
                Object suspendable;
                // When disabled, no drag handling starts and the handler finishes at once with
                // B9.y.INSTANCE.
                if (!this.enabled) {
                    suspendable = B9.y.INSTANCE;
                } else {
                    O9.c_2 onDrag = (O9.c_2) this.onValueChange;
                    suspendable = androidx.compose.foundation.gestures.J.d($this$pointerInput,
                            new androidx.compose.foundation.text.b1(19, onDrag, $this$pointerInput),
                            new E9.c_2(17, onDrag, $this$pointerInput),
                            continuation,
                            6);
                    if (suspendable != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        suspendable = B9.y.INSTANCE;
                    }
                }
                return suspendable;
            }
        }
    }
}
