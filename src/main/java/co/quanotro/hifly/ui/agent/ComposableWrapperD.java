/*
 * Deferred call to AgentActionsKt.ActionSheet. The constructor captures the modifier, size, text,
 * enabled flag, an action, a callback and two content lambdas, and invoke supplies the Composer.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;

public final class ComposableWrapperD implements functions.TwoArgAction {
    public final Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final functions.NoArgAction action;
    public final functions.OneArgAction callback;
    public final functions.TwoArgAction content;
    public final functions.ComposableFunction3 scopedContent;
    public final unit.Dp dp;

    public ComposableWrapperD(Modifier modifier, unit.Dp dp, String text, boolean enabled, functions.NoArgAction action, functions.OneArgAction callback, functions.TwoArgAction content, functions.ComposableFunction3 scopedContent, int flags) {
        this.modifier = modifier;
        this.dp = dp;
        this.text = text;
        this.enabled = enabled;
        this.action = action;
        this.callback = callback;
        this.content = content;
        this.scopedContent = scopedContent;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // The Dp goes second, right after the modifier, which matches the constructor order but
        // not the field declaration order. The argument order here is what must match ActionSheet.
        // The last argument is c_2.L(24577).
        AgentActionsKt.ActionSheet(this.modifier, this.dp, this.text, this.enabled, this.action, this.callback, this.content, this.scopedContent, composer, androidx.compose.runtime.c_2.L(24577));
        return Unit.INSTANCE;
    }
}
