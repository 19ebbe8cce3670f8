/*
 * Two-argument callback that renders a selectable control from a label, selected and enabled
 * flags, a click action, a modifier and a number. Kind 0 passes these to com.bumptech.glide.c_2.h
 * with c_2.L(number | 1) as its last int. Any other kind calls AgreementComposables.selectableItem
 * with number as an ordinary argument and c_2.L(1). Each branch casts the first argument to s_2
 * and returns Unit.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;

import co.quanotro.hifly.view.AgreementComposables;

import core.Unit;

import functions.NoArgAction;
import functions.TwoArgAction;

public final class LiveV2ControlsContent implements TwoArgAction {
    public final int kind;
    public final v_2 modifier;
    public final String label;
    /**
     * Plays two roles: in kind 0 it is OR-ed with 1 and wrapped by c_2.L, while in kind 1 it is
     * passed unchanged to selectableItem.
     */
    public final int number;
    public final boolean selected;
    public final NoArgAction onClick;
    public final boolean enabled;

    /**
     * Builds the kind 1 (selectableItem) variant.
     */
    public LiveV2ControlsContent(v_2 modifier, String label, int number, boolean selected, NoArgAction onClick, boolean enabled, int n) {
        this.kind = 1;
        this.modifier = modifier;
        this.label = label;
        this.number = number;
        this.selected = selected;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                s_2 composer = (s_2)object;
                int changed = androidx.compose.runtime.c_2.L(this.number | 1);
                com.bumptech.glide.c_2.h(this.label, this.selected, this.enabled, this.onClick, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                s_2 composer = (s_2)object;
                int changed = androidx.compose.runtime.c_2.L(1);
                AgreementComposables.selectableItem(this.modifier, this.label, this.number, this.selected, this.onClick, this.enabled, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 0 variant, which calls c_2.h.
     */
    public LiveV2ControlsContent(String label, boolean selected, boolean enabled, NoArgAction onClick, v_2 modifier, int number) {
        this.kind = 0;
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.number = number;
    }
}
