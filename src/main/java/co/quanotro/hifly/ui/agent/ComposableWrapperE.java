/*
 * Wraps a call to AgentActionsKt.SelectionList so that a list, its text, one no-arg action, three
 * one-arg callbacks and a flag can be rendered later from a Composer.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import core.Unit;

import java.util.List;

public final class ComposableWrapperE implements functions.TwoArgAction {
    public final List items;
    public final functions.NoArgAction action;
    public final functions.OneArgAction firstCallback;
    public final functions.OneArgAction secondCallback;
    public final functions.OneArgAction thirdCallback;
    public final String text;
    public final boolean flag;

    public ComposableWrapperE(List items, String text, functions.OneArgAction firstCallback, functions.NoArgAction action, functions.OneArgAction secondCallback, functions.OneArgAction thirdCallback, boolean flag, int flags) {
        this.items = items;
        this.text = text;
        this.action = action;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.flag = flag;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Arguments go out in constructor order: items, text, firstCallback, action,
        // secondCallback, thirdCallback, flag. The caller's changed value is replaced by c_2.L(1).
        AgentActionsKt.SelectionList(this.items, this.text, this.firstCallback, this.action, this.secondCallback, this.thirdCallback, this.flag, composer, androidx.compose.runtime.c_2.L(1));
        return Unit.INSTANCE;
    }
}
