package co.quanotro.hifly.ui.agent;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * Pointer input block (suspend PointerInputScope.() -> Unit) that starts drag detection with a DragChangeHandler sharing this handler's
 * start point and state objects.
 */
public final class LayerDragHandler implements Function2<PointerInputScope, Continuation<? super Unit>, Object> {

    public final float startX;
    public final float startY;
    public final Function5 onDrag;
    public final ProjectLayer layer;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState dragging;
    public final MutableState sizeState;

    public LayerDragHandler(float startX, float startY, Function5 onDrag, ProjectLayer layer, MutableState offsetX, MutableState offsetY, MutableState dragging, MutableState sizeState) {
        this.startX = startX;
        this.startY = startY;
        this.onDrag = onDrag;
        this.layer = layer;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.dragging = dragging;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        // Only the drag callback is given; start, end and cancel do nothing.
        Object dragResult = DragGestureDetectorKt.detectDragGestures(pointerInputScope,
                offset -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                new DragChangeHandler(startX, startY, onDrag, layer, offsetX, offsetY, dragging, sizeState),
                continuation);
        // The suspension marker must be returned unchanged so the coroutine suspends and later
        // resumes through continuation. Only a completed call maps to Unit.INSTANCE.
        return dragResult == CoroutineSingletons.COROUTINE_SUSPENDED ? dragResult : Unit.INSTANCE;
    }
}
