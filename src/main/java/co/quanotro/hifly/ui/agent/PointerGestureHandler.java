/*
 * Pointer-input handler that passes a tap action into a gesture scope, the variant choosing how.
 * Variant 0 casts the scope to d0_2 and calls Q0 with a TapSelectCoroutine. Any other variant
 * passes a TapCallback to L1_2.d.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.foundation.gestures.L1_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.d0_2;

import callbacks.TapCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int variant;
    public final Function0 action;

    public PointerGestureHandler(int i, Function0 action) {
        this.variant = i;
        this.action = action;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                Function0 action = this.action;
                // A null action in variant 0 returns at once, so Q0 is not called; the other
                // variant passes the action on even when null.
                if (action == null) {
                    return Unit.INSTANCE;
                }
                Object result = ((d0_2) scope).Q0(new TapSelectCoroutine(action, null), continuation);
                // COROUTINE_SUSPENDED is passed back as is so the caller suspends; any other
                // result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = L1_2.d(scope, null, null, new TapCallback(3, this.action), continuation, 7);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
