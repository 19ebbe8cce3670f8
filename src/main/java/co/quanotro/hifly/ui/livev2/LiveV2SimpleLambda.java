/*
 * Replays one of two label-and-value composables. Kind 0 calls d_2.h and any other kind calls
 * coil3.network.k_2.l, each with the stored value, the label and c_2.L(1).
 */
package co.quanotro.hifly.ui.livev2;

import core.Unit;
import functions.TwoArgAction;

public final class LiveV2SimpleLambda implements TwoArgAction {
    public final int kind;
    public final String label;
    public final int value;

    /**
     * The value is fixed for the object's life. For example, (3, 5, 1, s) stores 5, while kind 0
     * or 2 with the same numbers would store 3.
     */
    public LiveV2SimpleLambda(int defaultValue, int alternateValue, int kind, String label) {
        this.kind = kind;
        this.label = label;
        // kind 1 takes the second value, every other kind the first
        switch (kind) {
            case 1:
                this.value = alternateValue;
                break;
            default:
                this.value = defaultValue;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        // The changed argument is unboxed and discarded on the next line; only its Integer cast is
        // enforced.
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerObject;
        ((Number) ((Integer) changedObject)).intValue();
        switch (i) {
            case 0:
                com.bumptech.glide.d_2.h(this.value, androidx.compose.runtime.c_2.L(1), composer, this.label);
                return Unit.INSTANCE;
            default:
                coil3.network.k_2.l(androidx.compose.runtime.c_2.L(1), this.value, composer, this.label);
                return Unit.INSTANCE;
        }
    }
}
