/*
 * No-argument callback that fires onConfirm with one of two fixed argument pairs chosen by mode.
 */
package co.quanotro.hifly.ui.agent;

import core.NoValue;

public final class ConfirmCallbackAction implements functions.NoArgAction {

    public final int mode;
    public final functions.TwoArgAction onConfirm;

    public ConfirmCallbackAction(int mode, functions.TwoArgAction onConfirm) {
        this.mode = mode;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes two nulls, while every other mode passes "none" and an empty string, so
        // onConfirm must accept both shapes.
        switch (this.mode) {
            case 0:
                onConfirm.invoke(null, null);
                return NoValue.INSTANCE;
            default:
                onConfirm.invoke("none", "");
                return NoValue.INSTANCE;
        }
    }
}
