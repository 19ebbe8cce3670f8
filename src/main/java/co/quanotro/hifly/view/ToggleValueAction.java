/*
 * On invoke, sends the flipped checked value to onToggle when toggleable is true; otherwise it
 * leaves onToggle alone and runs fallback.
 */
package co.quanotro.hifly.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleValueAction implements Function0 {
    public final boolean toggleable;
    public final Function1 onToggle;
    public final boolean checked;
    public final Function0 fallback;

    public ToggleValueAction(boolean toggleable, Function1 onToggle, boolean checked, Function0 fallback) {
        this.toggleable = toggleable;
        this.onToggle = onToggle;
        this.checked = checked;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        if (toggleable) {
            // true ^ checked is logical negation, boxed to Boolean: checked = true sends false,
            // and checked = false sends true.
            Object toggled = true ^ checked;
            onToggle.invoke(toggled);
        } else {
            fallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
