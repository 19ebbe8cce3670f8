/*
 * NoArgAction whose behaviour is set by the variant int, always acting on one q0_2 state object.
 * Most variants write a fixed value into the state: true, false or null. Variants 11, 12 and 15
 * write through StateUtils.setFlag, and 18, 22 and 23 through Logger2.applyFlag. Variants 9, 10,
 * 20 and 21 wrap the state in a ShowCheckDialog object that is handed to D_2.v with
 * AppDispatchers.dispatcher. Every branch returns the shared UnitResult.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.q0_2;
import co.quanotro.hifly.ui.user.ShowCheckDialogAfterDelay;
import co.quanotro.hifly.ui.user.ShowCheckDialogAfterDelayAlt;
import co.quanotro.hifly.ui.user.ShowCheckDialogDelay;
import co.quanotro.hifly.ui.user.ShowCheckDialogLater;
import core.UnitResult;
import app.coroutines.AppDispatchers;
import functions.NoArgAction;
import app.input.Logger2;
import state.StateUtils;

public final class StateUpdateAction implements NoArgAction {
    /**
     * The int given by the caller, not the class, decides what invoke does. Several numbers behave
     * the same, for example 0, 3 and 5 all write false, and true is written by 1, 8, 19, 24 and
     * 27.
     */
    public final int variant;
    public final q0_2 state;

    public StateUpdateAction(int variant, q0_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 2:
                // Variants 2, 4 and 6 set the state to null rather than to a Boolean, so readers
                // of these states get null after the action runs.
                this.state.setValue(null);
                return UnitResult.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 4:
                this.state.setValue(null);
                return UnitResult.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 6:
                this.state.setValue(null);
                return UnitResult.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 9: {
                kotlinx.coroutines.P_2 instance = kotlinx.coroutines.P_2.INSTANCE;
                // The state and null go into a new ShowCheckDialogAfterDelay. That object is
                // passed to D_2.v together with D_2.a(AppDispatchers.dispatcher), and invoke
                // returns right away without waiting on any result.
                kotlinx.coroutines.D_2.v(kotlinx.coroutines.D_2.a(AppDispatchers.dispatcher), null, null, new ShowCheckDialogAfterDelay(this.state, null), 3);
                return UnitResult.INSTANCE;
            }
            case 10: {
                kotlinx.coroutines.P_2 instance = kotlinx.coroutines.P_2.INSTANCE;
                // Same hand-off as variant 9 but with ShowCheckDialogAfterDelayAlt. Variants 20
                // and 21 repeat the pattern with ShowCheckDialogLater and ShowCheckDialogDelay.
                kotlinx.coroutines.D_2.v(kotlinx.coroutines.D_2.a(AppDispatchers.dispatcher), null, null, new ShowCheckDialogAfterDelayAlt(this.state, null), 3);
                return UnitResult.INSTANCE;
            }
            case 11:
                // Variants 11 and 12 set the flag to true through StateUtils.setFlag instead of
                // calling setValue; variant 15 uses the same helper with false.
                StateUtils.setFlag(this.state, true);
                return UnitResult.INSTANCE;
            case 12:
                StateUtils.setFlag(this.state, true);
                return UnitResult.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 15:
                StateUtils.setFlag(this.state, false);
                return UnitResult.INSTANCE;
            case 16:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 18:
                // Logger2.applyFlag is called with false here and with true in variants 22 and 23.
                Logger2.applyFlag(this.state, false);
                return UnitResult.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 20: {
                kotlinx.coroutines.P_2 instance = kotlinx.coroutines.P_2.INSTANCE;
                kotlinx.coroutines.D_2.v(kotlinx.coroutines.D_2.a(AppDispatchers.dispatcher), null, null, new ShowCheckDialogLater(this.state, null), 3);
                return UnitResult.INSTANCE;
            }
            case 21: {
                kotlinx.coroutines.P_2 instance = kotlinx.coroutines.P_2.INSTANCE;
                kotlinx.coroutines.D_2.v(kotlinx.coroutines.D_2.a(AppDispatchers.dispatcher), null, null, new ShowCheckDialogDelay(this.state, null), 3);
                return UnitResult.INSTANCE;
            }
            case 22:
                Logger2.applyFlag(this.state, true);
                return UnitResult.INSTANCE;
            case 23:
                Logger2.applyFlag(this.state, true);
                return UnitResult.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return UnitResult.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
            // Any variant outside 0 to 28, negatives included, falls through to writing false.
            default:
                this.state.setValue(Boolean.FALSE);
                return UnitResult.INSTANCE;
        }
    }
}
