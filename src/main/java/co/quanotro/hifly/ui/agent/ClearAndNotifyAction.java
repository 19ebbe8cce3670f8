/*
 * Clears a Compose state holder and then hands a captured string to a callback. Each invocation
 * does both steps and returns Unit.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import core.Unit;

public final class ClearAndNotifyAction implements functions.NoArgAction {
    public final int variant;
    public final functions.OneArgAction callback;
    public final String value;
    public final MutableState state;

    public ClearAndNotifyAction(functions.OneArgAction callback, String value, MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches set the state to null before calling the callback, so a callback that
        // reads the state sees it already cleared.
        switch (this.variant) {
            case 0:
                this.state.setValue(null);
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
