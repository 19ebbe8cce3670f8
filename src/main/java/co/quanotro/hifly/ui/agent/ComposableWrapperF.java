/*
 * Replays either AgentActionsKt.IconTextButton or layout.BoxLayout.Box with captured arguments,
 * selected by variant. Both targets receive the Composer, the adjusted changed flags and the
 * unchanged default flags.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import core.ComposableLambda;
import core.Unit;

import app.ui.lambda.ComposableLambdaHolder;

public final class ComposableWrapperF implements functions.TwoArgAction {
    public final int variant;
    public final ComposableLambda content;
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean flag;
    /**
     * first and second are cast per variant: an Integer and a String for variant 0, and a Modifier
     * and an Alignment otherwise.
     */
    public final Object first;
    public final Object second;

    public ComposableWrapperF(Object first, Object second, boolean flag, ComposableLambda content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (this.variant) {
            case 0:
                // Variant 0 casts the ComposableLambda content to NoArgAction, which succeeds only
                // when the stored object implements it.
                AgentActionsKt.IconTextButton((Integer) this.first, (String) this.second, this.flag, (functions.NoArgAction) this.content, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
                break;
            default:
                // defaultFlags is forwarded unchanged while changedFlags gets bit 1 set. For
                // example, changedFlags 0 is passed as c_2.L(1).
                layout.BoxLayout.Box((Modifier) this.first, (Alignment) this.second, this.flag, (ComposableLambdaHolder) this.content, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
