/*
 * Pointer-input handler for a single MutableState. Kind 0 passes a PointerTransformTracker over
 * the state to i0_2.d. Any other kind wraps the state in MultiLambda with selector 1, builds an
 * N1_2 block from it and passes that block to i0_2.d.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.lambdas.MultiLambda;

public final class TapGestureHandler implements PointerInputEventHandler {

    public final int kind;
    public final MutableState state;

    public TapGestureHandler(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(PointerInputScope g, Continuation continuation) {
        switch (kind) {
        case 0: {
            Object res = androidx.compose.foundation.gestures.i0_2.d(g, new PointerTransformTracker(state, null), continuation);
            // A suspended call hands COROUTINE_SUSPENDED back to the caller; a finished one yields
            // Unit.
            return res != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : res;
        }
        default: {
            MultiLambda multiLambda = new MultiLambda(1, state);
            androidx.compose.foundation.gestures.N1_2 tapBlock = new androidx.compose.foundation.gestures.N1_2(false, multiLambda, null);
            Object res = androidx.compose.foundation.gestures.i0_2.d(g, tapBlock, continuation);
            return res != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : res;
        }
        }
    }
}
