/*
 * Performs one fixed write to a captured state each time it is invoked, with the branch choosing
 * the write. Most branches store false; others store true, an empty string, the integer 0, 1 or 2,
 * or null, and three flip the current Boolean. Branches 10, 15 and 16 clear the flag through
 * AssetsStateKt.writeBooleanState, and 15 and 16 then show the permission error text as a toast.
 * Every branch returns B9.y.INSTANCE.
 */
package co.quanotro.hifly.ui.assets;

import android.content.Context;

import androidx.compose.runtime.q0_2;
import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.base.BaseApplication;
import toast.ToastUtils;

public final class FlagResetAction implements O9.a_2 {
    // Selects which of the shared state updates this instance performs.
    public final int branch;
    /**
     * One state type receives a Boolean, String, Integer or null depending on the branch. A caller
     * must therefore pair each branch with a state whose value type matches what that branch
     * writes.
     */
    public final q0_2 state;

    public FlagResetAction(int branch, q0_2 state) {
        this.branch = branch;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 1:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 2:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 3:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 4:
                state.setValue(true);
                return B9.y.INSTANCE;
            case 5:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 6:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 7:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 8:
                state.setValue(true);
                return B9.y.INSTANCE;
            case 9:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 10:
                AssetsStateKt.writeBooleanState(state, false);
                return B9.y.INSTANCE;
            case 11:
                state.setValue(true);
                return B9.y.INSTANCE;
            case 12:
                // Branches 12 and 24 clear a text state to the empty string rather than to null.
                state.setValue("");
                return B9.y.INSTANCE;
            case 13:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 14:
                state.setValue(true);
                return B9.y.INSTANCE;
            case 15: {
                AssetsStateKt.writeBooleanState(state, false);
                // No Context is captured, so the message is read through the application instance
                // from BaseApplication. It is shown only after the state has been written.
                Context application = BaseApplication.Companion.getInstance();
                ToastUtils.show(application.getString(StringResourceIds.permission_error));
                return B9.y.INSTANCE;
            }
            case 16: {
                AssetsStateKt.writeBooleanState(state, false);
                Context application = BaseApplication.Companion.getInstance();
                ToastUtils.show(application.getString(StringResourceIds.permission_error));
                return B9.y.INSTANCE;
            }
            case 17:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 18:
                state.setValue(false);
                return B9.y.INSTANCE;
            case 19:
                state.setValue(0);
                return B9.y.INSTANCE;
            case 20:
                state.setValue(1);
                return B9.y.INSTANCE;
            case 21:
                state.setValue(2);
                return B9.y.INSTANCE;
            case 22:
                // Toggles the value: a state holding true becomes false, and the next call makes
                // it true again. The cast and negation throw if the state holds null or a
                // non-Boolean value.
                state.setValue(!((Boolean) state.getValue()));
                return B9.y.INSTANCE;
            case 23:
                state.setValue(null);
                return B9.y.INSTANCE;
            case 24:
                state.setValue("");
                return B9.y.INSTANCE;
            case 25:
                state.setValue(!((Boolean) state.getValue()));
                return B9.y.INSTANCE;
            case 26:
                state.setValue(!((Boolean) state.getValue()));
                return B9.y.INSTANCE;
            case 27:
                state.setValue(true);
                return B9.y.INSTANCE;
            case 28:
                state.setValue(null);
                return B9.y.INSTANCE;
            // Branch numbers not listed above, including negatives and those above 28, store
            // false.
            default:
                state.setValue(false);
                return B9.y.INSTANCE;
        }
    }
}
