/*
 * Pointer-input handler whose kind decides which gesture objects are built from its loosely typed
 * fields. Kinds 0 and 1 build a MaterialPressAction and a MaterialPickAction for one MaterialItem
 * and pass both to L1_2.d, with null and 5 as the other arguments. Kind 2 builds a
 * LayerTransformGesture from an element id, the segment list, the SceneListViewModel and two E1_2
 * values, and passes it to i0_2.d. Each branch returns Unit when the call completes and passes the
 * suspension marker through otherwise.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaterialGestureHandler implements PointerInputEventHandler {

    public final int kind;
    /**
     * The fields are typed Object because their roles depend on kind. For kinds 0 and 1, lazyState
     * holds the pick Function2, scrollState the CoroutineScope and viewModel the MutableState of
     * the material type. For kind 2 they hold the two E1_2 values and the SceneListViewModel.
     */
    public final Object payload;
    public final MutableState flagState;
    public final Object items;
    public final Object lazyState;
    public final Object scrollState;
    public final Object viewModel;

    /**
     * Used for kinds 0 and 1: lazyState receives the pick callback, scrollState the coroutine
     * scope and viewModel the type state, matching the casts made in invoke.
     */
    public MaterialGestureHandler(MaterialItem payload, MutableState flagState, MutableState items, Function2 lazyState, CoroutineScope scrollState, MutableState viewModel, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flagState = flagState;
        this.items = items;
        this.lazyState = lazyState;
        this.scrollState = scrollState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(PointerInputScope g, Continuation continuation) {
        switch (kind) {
        case 0: {
            MaterialItem item = (MaterialItem) payload;
            // Kind 0 pairs MaterialPressAction kind 0 with MaterialPickAction kind 0; kind 1
            // instead pairs press kind 2 with pick kind 1.
            MaterialPressAction callback = new MaterialPressAction(item, flagState, (MutableState) items, 0);
            Function2 onPick = (Function2) lazyState;
            CoroutineScope scope = (CoroutineScope) scrollState;
            MutableState typeState = (MutableState) viewModel;
            MaterialPickAction handlerImpl = new MaterialPickAction(item, onPick, scope, typeState, 0);
            Object res = androidx.compose.foundation.gestures.L1_2.d(g, callback, null, handlerImpl, continuation, 5);
            // Returning COROUTINE_SUSPENDED lets the caller's coroutine suspend; any completed
            // result is replaced by Unit.
            return res != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : res;
        }
        case 1: {
            MaterialItem item = (MaterialItem) payload;
            MaterialPressAction callback = new MaterialPressAction(item, flagState, (MutableState) items, 2);
            Function2 onPick = (Function2) lazyState;
            CoroutineScope scope = (CoroutineScope) scrollState;
            MutableState typeState = (MutableState) viewModel;
            MaterialPickAction handlerImpl = new MaterialPickAction(item, onPick, scope, typeState, 1);
            Object res = androidx.compose.foundation.gestures.L1_2.d(g, callback, null, handlerImpl, continuation, 5);
            return res != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : res;
        }
        default: {
            String elementId = (String) payload;
            List updatedSegments = (List) items;
            SceneListViewModel viewModelRef = (SceneListViewModel) viewModel;
            androidx.compose.runtime.E1_2 segmentState = (androidx.compose.runtime.E1_2) lazyState;
            androidx.compose.runtime.E1_2 tap = (androidx.compose.runtime.E1_2) scrollState;
            LayerTransformGesture gestureState = new LayerTransformGesture(elementId, updatedSegments, viewModelRef, segmentState, flagState, tap, null);
            Object res = androidx.compose.foundation.gestures.i0_2.d(g, gestureState, continuation);
            return res != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : res;
        }
        }
    }

    /**
     * Constructor for kind 2 only; it fixes kind and stores the element id, the segment list and
     * the view model that invoke casts back when it builds LayerTransformGesture.
     */
    public MaterialGestureHandler(String payload, List items, SceneListViewModel viewModel, androidx.compose.runtime.E1_2 lazyState,
            MutableState flagState, androidx.compose.runtime.E1_2 scrollState) {
        this.kind = 2;
        this.payload = payload;
        this.items = items;
        this.viewModel = viewModel;
        this.lazyState = lazyState;
        this.flagState = flagState;
        this.scrollState = scrollState;
    }
}
