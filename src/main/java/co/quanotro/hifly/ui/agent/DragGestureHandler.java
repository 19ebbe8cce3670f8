/*
 * Pointer-input handler whose two constructors only fix the variant, 0 from the first and 1 from
 * the second; invoke returns Unit for either variant.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final int variant;

    public DragGestureHandler(boolean enabled, O9.h_2 callback, float x, float y, ProjectLayer projectLayer, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.variant = 0;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // Unit is returned directly rather than COROUTINE_SUSPENDED, so a call finishes without
        // suspending, and the scope is not touched.
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public DragGestureHandler(MutableState firstState, MutableState secondState, MutableState thirdState, androidx.compose.foundation.W0_2 scrollState) {
        this.variant = 1;
    }
}
