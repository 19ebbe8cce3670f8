/*
 * Pointer-input handler whose invoke passes onStart and onEnd, each wrapped in a GestureAction, to
 * a suspending gesture helper in L1_2. kind only selects the codes the wrappers get: 4 and 5 for
 * kind 0, and 6 and 7 for any other kind.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.foundation.gestures.L1_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.ui.action.NoArgAction;
import app.ui.gesture.GestureAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerGestureHandler2 implements PointerInputEventHandler {
    public final int kind;
    public final NoArgAction onStart;
    public final NoArgAction onEnd;

    public PointerGestureHandler2(NoArgAction noArgAction, NoArgAction noArgAction2, int i) {
        this.kind = i;
        this.onStart = noArgAction;
        this.onEnd = noArgAction2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = L1_2.d(pointerInputScope,
                        new GestureAction(4, this.onStart),
                        null,
                        new GestureAction(5, this.onEnd),
                        continuation,
                        5);
                // When the helper suspends it returns COROUTINE_SUSPENDED, which must be passed
                // back unchanged so the coroutine can resume later; any other result means the
                // call has finished, and Unit is returned in its place.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = L1_2.d(pointerInputScope,
                        new GestureAction(6, this.onStart),
                        null,
                        new GestureAction(7, this.onEnd),
                        continuation,
                        5);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
