/*
 * Captures the nine arguments of AgentActionsKt.ActionToolbar and calls it when invoked with a
 * Composer. This lets the toolbar be passed around as a two-argument composable lambda.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import core.Unit;

public final class ComposableWrapperC implements functions.TwoArgAction {
    public final String text;
    public final boolean firstFlag;
    public final functions.NoArgAction firstAction;
    public final functions.NoArgAction secondAction;
    public final boolean secondFlag;
    public final functions.NoArgAction thirdAction;
    public final functions.NoArgAction fourthAction;
    public final functions.NoArgAction fifthAction;
    public final boolean thirdFlag;

    public ComposableWrapperC(String text, boolean firstFlag, functions.NoArgAction firstAction, functions.NoArgAction secondAction, boolean secondFlag, functions.NoArgAction thirdAction, functions.NoArgAction fourthAction, functions.NoArgAction fifthAction, boolean thirdFlag, int flags) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondFlag = secondFlag;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.thirdFlag = thirdFlag;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Arguments are forwarded in constructor order: text, the first flag, two actions, the
        // second flag, three actions and the third flag. Reordering the constructor parameters
        // means matching this call. The final argument is always c_2.L(196609), whatever changed
        // value arrives.
        AgentActionsKt.ActionToolbar(this.text, this.firstFlag, this.firstAction, this.secondAction, this.secondFlag, this.thirdAction, this.fourthAction, this.fifthAction, this.thirdFlag, composer, androidx.compose.runtime.c_2.L(196609));
        return Unit.INSTANCE;
    }
}
