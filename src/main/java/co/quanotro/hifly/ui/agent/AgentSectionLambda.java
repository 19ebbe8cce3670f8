/*
 * Two-argument callback that casts its first argument to a composer and renders AgentActions with
 * the captured enabled flag, action, selected flag and click handler, so these values are fixed
 * when the callback is built.
 */
package co.quanotro.hifly.ui.agent;

public final class AgentSectionLambda implements O9.e_2 {
    public final boolean enabled;
    public final O9.a_2 action;
    public final boolean selected;
    public final O9.c_2 onClick;

    public AgentSectionLambda(boolean enabled, O9.a_2 action, boolean selected, O9.c_2 onClick, int changed) {
        this.enabled = enabled;
        this.action = action;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) arg0;
        AgentActionsKt.AgentActions(this.enabled, this.action, this.selected, this.onClick, composer, androidx.compose.runtime.c_2.L(49));
        return B9.y.INSTANCE;
    }
}
