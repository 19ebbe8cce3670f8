/*
 * Holds an active flag and a toggle callback, and when invoke gets a composer it renders
 * toggleOption for case 0 or toggleSwitch for any other case.
 */
package co.quanotro.hifly.ui.agent;

/** Composable content lambda that renders one of two toggle rows, chosen by {@code $case}. */
public final class ToggleContentLambda implements O9.e_2 {
    public final int $case;
    public final boolean $active;
    public final O9.c_2 $onToggle;

    /**
     * kind becomes $case without a range check, and changed is not stored.
     */
    public ToggleContentLambda(boolean active, O9.c_2 onToggle, int changed, int kind) {
        this.$case = kind;
        this.$active = active;
        this.$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.$case;
        androidx.compose.runtime.s_2 $composer = (androidx.compose.runtime.s_2) p1;
        switch (kind) {
            case 0: {
                int $changed = androidx.compose.runtime.c_2.L(49);
                AgentActionsKt.toggleOption(this.$active, this.$onToggle, $composer, $changed);
                return B9.y.INSTANCE;
            }
            // Every kind other than 0 lands here, with flags from c_2.L(1) instead of the L(49)
            // used by case 0.
            default: {
                int $changed = androidx.compose.runtime.c_2.L(1);
                AgentActionsKt.toggleSwitch(this.$active, this.$onToggle, $composer, $changed);
                return B9.y.INSTANCE;
            }
        }
    }
}
