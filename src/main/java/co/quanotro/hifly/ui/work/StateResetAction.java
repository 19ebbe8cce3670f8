/*
 * Applies one of many small updates to two MutableState slots, chosen by caseIndex. The value
 * types in the slots depend on the case: Booleans, Strings, null or MediaType.ImageOnly. Callers
 * must pair each caseIndex with states of matching types, because several cases cast flagState's
 * value to String or Boolean. Some cases repeat an update. Cases 0, 3 and the default set
 * flagState false and textState true. Cases 1, 4, 6, 10 and 12 share a non-empty string check, and
 * cases 2 and 8 share the close-tracking path.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.utils.Analytics;

import core.Pair2;
import core.Unit;

import github.leavesczy.matisse.MediaType;

import java.util.Map;

import kotlin.collections.C_2;

public final class StateResetAction implements functions.NoArgAction {
    public final int caseIndex;
    public final MutableState flagState;
    public final MutableState textState;

    public StateResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.caseIndex = i;
        this.flagState = mutableState;
        this.textState = mutableState2;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        // The locals swap roles: mutableState is textState and mutableState2 is flagState.
        MutableState mutableState = this.textState;
        MutableState mutableState2 = this.flagState;
        switch (i) {
            case 0:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // flagState must hold a non-null String here. An empty string leaves textState
                // unchanged, while "a" sets it to true.
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 2:
                // The close click is tracked and textState cleared to null only while flagState is
                // false. flagState is then set to false in both outcomes.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    Analytics analytics = Analytics.INSTANCE;
                    String actionType = WorkActionType.CLOSE.getValue();
                    // The event carries action_type set to the value of WorkActionType.CLOSE.
                    Map map = C_2.E(new Pair2("action_type", actionType));
                    analytics.getClass();
                    Analytics.trackEvent("generate_fail_action_click", map);
                    mutableState.setValue(null);
                }
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 5:
                // Both slots become empty strings, so both must accept String values in this case.
                mutableState2.setValue("");
                mutableState.setValue("");
                return Unit.INSTANCE;
            case 6:
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 7:
                mutableState2.setValue(Boolean.FALSE);
                // Unlike cases 0 and 3, textState is set to false, not true.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    Analytics analytics2 = Analytics.INSTANCE;
                    String actionType2 = WorkActionType.CLOSE.getValue();
                    Map map2 = C_2.E(new Pair2("action_type", actionType2));
                    analytics2.getClass();
                    Analytics.trackEvent("generate_fail_action_click", map2);
                    mutableState.setValue(null);
                }
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                mutableState2.setValue("");
                // Clears flagState to an empty string and stores MediaType.ImageOnly in textState.
                // Case 11 does the same.
                mutableState.setValue(MediaType.ImageOnly.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 11:
                mutableState2.setValue("");
                mutableState.setValue(MediaType.ImageOnly.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                if (((String) mutableState2.getValue()).length() > 0) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
