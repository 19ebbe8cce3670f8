/*
 * Defers a call to one of two composables that take the same parameters. The constructor starting
 * with the modifier sets variant 1, which calls AgreementComposables.ActionButton. The constructor
 * starting with the text sets variant 0, which calls showTag. Both branches forward the stored
 * flags, onClick, composer, modifier, text and enabled in the same order, then return UnitResult.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;
import co.quanotro.hifly.view.AgreementComposables;
import core.UnitResult;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class LiveV2ContentLambda2 implements TwoArgAction {
    public final int variant;
    public final v_2 modifier;
    public final String text;
    public final boolean enabled;
    public final NoArgAction onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Only the order of the first two arguments separates the constructors. Passing text first
     * instead of the modifier selects the showTag variant rather than ActionButton.
     */
    public LiveV2ContentLambda2(v_2 modifier, String text, boolean enabled, NoArgAction onClick, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // Only changedFlags gets its low bit forced on; defaultFlags passes through
                // unchanged. For example, changedFlags 2 and defaultFlags 8 reach the callee as
                // c_2.L(3) and 8.
                LiveV2ComposablesKt.showTag(c_2.L(this.changedFlags | 1), this.defaultFlags, this.onClick, composer, this.modifier, this.text, this.enabled);
                return UnitResult.INSTANCE;
            }
            default: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                AgreementComposables.ActionButton(c_2.L(this.changedFlags | 1), this.defaultFlags, this.onClick, composer, this.modifier, this.text, this.enabled);
                return UnitResult.INSTANCE;
            }
        }
    }

    public LiveV2ContentLambda2(String text, v_2 modifier, boolean enabled, NoArgAction onClick, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
