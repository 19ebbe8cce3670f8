package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;
import core.NoValue;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer input handler that starts drag detection with a DragChangeHandler sharing this handler's
 * start point and state objects.
 */
public final class LayerDragHandler implements PointerInputEventHandler {

    public final float startX;
    public final float startY;
    public final functions.Invocable onDrag;
    public final ProjectLayer layer;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState dragging;
    public final MutableState sizeState;

    public LayerDragHandler(float startX, float startY, functions.Invocable onDrag, ProjectLayer layer, MutableState offsetX, MutableState offsetY, MutableState dragging, MutableState sizeState) {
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
    public final Object invoke(PointerInputScope pointerInputScope, async.ResumeHandle continuation) {
        Object dragResult = androidx.compose.foundation.gestures.J.d(pointerInputScope, null,
                new DragChangeHandler(startX, startY, onDrag, layer, offsetX, offsetY, dragging, sizeState),
                continuation, 7);
        // The suspension marker must be returned unchanged so the coroutine suspends and later
        // resumes through continuation. Only a completed call maps to NoValue.INSTANCE.
        return dragResult == CoroutineSingletons.COROUTINE_SUSPENDED ? dragResult : NoValue.INSTANCE;
    }
}
