/*
 * Defers a call to one of two button composables that take the same parameters. The constructor
 * whose second argument is the boolean enabled sets variant 0 and later calls showTextButton. The
 * constructor whose second argument is the NoArgAction sets variant 1 and calls
 * showOutlinedButton. Both branches forward shape, flags, onClick, composer, modifier, text and
 * enabled in the same order and return UnitResult.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import core.UnitResult;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class ShootGuideLambda implements TwoArgAction {
    public final int variant;
    public final String text;
    public final NoArgAction onClick;
    public final v_2 modifier;
    public final boolean enabled;
    public final float shape;
    public final int changedFlags;
    public final int defaultFlags;

    public ShootGuideLambda(String text, boolean enabled, NoArgAction onClick, v_2 modifier, float shape, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        switch (this.variant) {
            case 0:
                s_2 composer2 = (s_2) composer;
                ((Integer) obj).intValue();
                // changedFlags gets its low bit forced on (6 becomes 7, 7 stays 7), while
                // defaultFlags is passed unchanged.
                LiveV2ComposablesKt.showTextButton(this.shape, c_2.L(this.changedFlags | 1), this.defaultFlags, this.onClick, composer2, this.modifier, this.text, this.enabled);
                return UnitResult.INSTANCE;
            default:
                s_2 composer3 = (s_2) composer;
                ((Integer) obj).intValue();
                LiveV2ComposablesKt.showOutlinedButton(this.shape, c_2.L(this.changedFlags | 1), this.defaultFlags, this.onClick, composer3, this.modifier, this.text, this.enabled);
                return UnitResult.INSTANCE;
        }
    }

    /**
     * This constructor differs from the first only in where enabled and onClick sit. Swapping
     * those two arguments at a call site switches between the text and outlined button.
     */
    public ShootGuideLambda(String text, NoArgAction onClick, v_2 modifier, boolean enabled, float shape, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
