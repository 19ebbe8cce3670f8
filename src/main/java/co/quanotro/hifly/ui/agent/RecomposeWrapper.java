/*
 * Two-argument action that a composer calls with itself and an Integer; it forwards the stored
 * flag, flags and content to one of two AgentUtilsKt composables.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import core.UnitValue;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class RecomposeWrapper implements TwoArgAction {

    public final boolean flag;
    public final int flags;
    public final NoArgAction content;
    public final int kind;

    /**
     * kind picks the target in invoke: 0 selects flaggedContent, any other value plainContent.
     */
    public RecomposeWrapper(boolean flag, int flags, NoArgAction content, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.flags = flags;
        this.content = content;
    }
    @Override
    public final Object invoke(Object o1, Object o2) {
        // Both casts run before the switch, so a non-composer o1 or non-Integer o2 throws
        // ClassCastException whatever kind is set.
        int kind = this.kind;
        s_2 composer = (s_2) o1;
        ((Integer) o2).getClass();

        switch (kind) {
            case 0:
                {
                    boolean flag = this.flag;
                    int flags = this.flags;
                    NoArgAction content = this.content;

                    // changed is derived from the constant 1, not from flags, which is passed on
                    // as the first argument.
                    int changed = c_2.L(1);
                    AgentUtilsKt.flaggedContent(flags, changed, content, composer, flag);
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    boolean flag = this.flag;
                    int flags = this.flags;
                    NoArgAction content = this.content;

                    // Same arguments in the same order as the kind 0 branch; only the called
                    // function differs.
                    int changed = c_2.L(1);
                    AgentUtilsKt.plainContent(flags, changed, content, composer, flag);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
