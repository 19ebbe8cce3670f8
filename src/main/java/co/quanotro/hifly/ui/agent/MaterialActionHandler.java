/*
 * Runs an action on the material item held in selectedItemState. It reads the item's id and passes
 * it to one of three handler objects, together with the context, the four task states and the
 * selected state itself. The handler is then given to D_2.v along with the scope. The variant
 * picks the handler: 0 builds DeleteItemHandler, 1 builds DeleteMaterialCoroutine3, and any other
 * value builds DeleteMaterialCoroutine. Every variant stops early when nothing is selected or the
 * item has no id.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.D_2;

public final class MaterialActionHandler implements Function0 {
    public final int variant;
    public final MutableState selectedItemState;
    public final MutableState fourthTaskState;
    public final Context context;
    public final MutableState firstTaskState;
    public final MutableState secondTaskState;
    public final MutableState thirdTaskState;
    public final CoroutineScope scope;

    public MaterialActionHandler(int i, Context context, MutableState selectedItemState, MutableState firstTaskState, MutableState secondTaskState, MutableState thirdTaskState, MutableState fourthTaskState, CoroutineScope coroutineScope) {
        this.variant = i;
        this.scope = coroutineScope;
        this.selectedItemState = selectedItemState;
        this.context = context;
        this.firstTaskState = firstTaskState;
        this.secondTaskState = secondTaskState;
        this.thirdTaskState = thirdTaskState;
        this.fourthTaskState = fourthTaskState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                MutableState selectedState = this.selectedItemState;
                MaterialItem selected = (MaterialItem) selectedState.getValue();
                String id;
                // A null selection or null id ends the call here, so D_2.v is not reached; an
                // empty id is not filtered and is passed on.
                if (selected == null || (id = selected.getId()) == null) {
                    return unit;
                }
                // The id is read once, before the handler is built, so a later change to the
                // selection does not alter the id this handler holds.
                D_2.v(this.scope, null, null, new DeleteItemHandler(id, this.context, this.firstTaskState, this.secondTaskState, this.thirdTaskState, this.fourthTaskState, selectedState, null), 3);
                return unit;
            }
            case 1: {
                MutableState selectedState2 = this.selectedItemState;
                MaterialItem selected2 = (MaterialItem) selectedState2.getValue();
                String id;
                if (selected2 == null || (id = selected2.getId()) == null) {
                    return unit;
                }
                // Same path as variant 0, with DeleteMaterialCoroutine3 as the handler.
                D_2.v(this.scope, null, null, new DeleteMaterialCoroutine3(id, this.context, this.firstTaskState, this.secondTaskState, this.thirdTaskState, this.fourthTaskState, selectedState2, null), 3);
                return unit;
            }
            default: {
                MutableState selectedState3 = this.selectedItemState;
                MaterialItem selected3 = (MaterialItem) selectedState3.getValue();
                String id;
                if (selected3 == null || (id = selected3.getId()) == null) {
                    return unit;
                }
                // Any variant other than 0 and 1 takes this path, with DeleteMaterialCoroutine.
                D_2.v(this.scope, null, null, new DeleteMaterialCoroutine(id, this.context, this.firstTaskState, this.secondTaskState, this.thirdTaskState, this.fourthTaskState, selectedState3, null), 3);
                return unit;
            }
        }
    }
}
