/*
 * Deferred call to AgentActionsKt.MaterialItemCard for one MaterialItem with two flags and three
 * actions. Invoking it with a Composer renders the card and returns Unit.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import co.quanotro.hifly.ui.agent.bean.MaterialItem;

import core.Unit;

public final class MaterialItemComposable implements functions.TwoArgAction {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final functions.NoArgAction firstAction;
    public final functions.NoArgAction secondAction;
    public final functions.NoArgAction thirdAction;
    public final MaterialItem materialItem;

    public MaterialItemComposable(MaterialItem materialItem, boolean firstFlag, boolean secondFlag, functions.NoArgAction firstAction, functions.NoArgAction secondAction, functions.NoArgAction thirdAction, int flags) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.materialItem = materialItem;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // The item goes first, followed by the flags and actions in constructor order. The changed
        // value from the caller is discarded and c_2.L(1) is passed instead.
        AgentActionsKt.MaterialItemCard(this.materialItem, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, composer, androidx.compose.runtime.c_2.L(1));
        return Unit.INSTANCE;
    }
}
