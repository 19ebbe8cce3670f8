/*
 * Callback that resets two state holders and two index holders together. actionId 0 delegates to
 * WorkComposables.resetInputs and any other id delegates to WorkScreenKt.resetSearchState, with
 * both helpers receiving the four holders in the same order.
 */
package co.quanotro.hifly.ui.work;

import common.Unit;
import functions.NoArgAction;

public final class ResetStateAction implements NoArgAction {
    public final int actionId;
    public final androidx.compose.runtime.q0_2 mainState;
    public final androidx.compose.runtime.q0_2 extraState;
    /**
     * Argument order matters: each reset helper receives main state, extra state, main index and
     * extra index exactly as they are stored here.
     */
    public final androidx.compose.runtime.o0_2 mainIndexState;
    public final androidx.compose.runtime.o0_2 extraIndexState;

    public ResetStateAction(androidx.compose.runtime.q0_2 mainState, androidx.compose.runtime.q0_2 extraState,
            androidx.compose.runtime.o0_2 mainIndexState, androidx.compose.runtime.o0_2 extraIndexState, int actionId) {
        this.actionId = actionId;
        this.mainState = mainState;
        this.extraState = extraState;
        this.mainIndexState = mainIndexState;
        this.extraIndexState = extraIndexState;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own branch; every other value, including negatives, takes the
        // search-state reset.
        switch (actionId) {
            case 0:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    WorkComposables.resetInputs(mainState, extraState, mainIndexState, extraIndexState);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    WorkScreenKt.resetSearchState(mainState, extraState, mainIndexState, extraIndexState);
                    return Unit.INSTANCE;
                }
        }
    }
}
