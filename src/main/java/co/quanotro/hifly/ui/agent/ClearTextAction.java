/*
 * No-argument callback that empties a text state and notifies onSubmit, in an order set by mode.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import core.NoValue;

public final class ClearTextAction implements functions.NoArgAction {

    public final functions.OneArgAction onSubmit;
    public final MutableState textState;
    public final int mode;

    public ClearTextAction(functions.OneArgAction onSubmit, MutableState textState, int mode) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls onSubmit with null before clearing. Any other mode clears first and reads
        // the state back, so onSubmit receives the empty string just written.
        switch (this.mode) {
            case 0:
                onSubmit.invoke(null);
                textState.setValue("");
                return NoValue.INSTANCE;
            default:
                MutableState textState2 = textState;
                textState2.setValue("");
                onSubmit.invoke((String) textState2.getValue());
                return NoValue.INSTANCE;
        }
    }
}
