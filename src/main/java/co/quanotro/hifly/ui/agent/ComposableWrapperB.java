/*
 * Re-invokes one of two composables that take a boolean and a one-argument callback, chosen by
 * variant, using the Composer supplied at call time.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import core.Unit;

public final class ComposableWrapperB implements functions.TwoArgAction {
    public final int variant;
    public final functions.OneArgAction callback;
    public final int changedFlags;
    public final boolean flag;

    public ComposableWrapperB(boolean flag, functions.OneArgAction callback, int changedFlags, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.flag = flag;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (this.variant) {
            case 0:
                // changedFlags is OR-ed with 1 before going through c_2.L, so changedFlags 6 is
                // handed over as c_2.L(7).
                SceneListPageKt.SelectionIndicator(this.flag, this.callback, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1));
                break;
            default:
                // Any nonzero variant draws AgentInputContent.InputToggle with the same flag,
                // callback and adjusted flags.
                AgentInputContent.InputToggle(this.flag, this.callback, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
