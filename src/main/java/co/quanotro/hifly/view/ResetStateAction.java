/*
 * Resets a selection: passes classId to j on the first state and sets the other two states to
 * null. For classId 0, the condition must return true first.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.q1_2;

public final class ResetStateAction implements O9.a_2 {
    public final int classId;
    public final androidx.compose.runtime.o0_2 $firstState;
    public final q0_2 $secondState;
    public final q0_2 $thirdState;
    public final O9.a_2 $condition;

    public ResetStateAction(int classId, O9.a_2 condition, androidx.compose.runtime.o0_2 firstState, q0_2 secondState, q0_2 thirdState) {
        this.classId = classId;
        this.$condition = condition;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        // Non-zero ids skip the condition entirely; for id 0, a false result leaves all three
        // states untouched.
        if (id == 0 && !((Boolean) this.$condition.invoke()).booleanValue()) {
            return B9.y.INSTANCE;
        }
        ((q1_2) this.$firstState).j(id);
        // Both remaining states are cleared only after j has run, so they must accept null.
        this.$secondState.setValue(null);
        this.$thirdState.setValue(null);
        return B9.y.INSTANCE;
    }
}
