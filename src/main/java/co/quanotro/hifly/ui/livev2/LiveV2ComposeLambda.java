/*
 * Captures the arguments of one showOptionCard call so that the card can be drawn later as a
 * two-argument body. invoke takes the composer and an Integer, replays the stored values in their
 * original order and returns the shared UnitResult.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import core.UnitResult;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class LiveV2ComposeLambda implements TwoArgAction {
    public final int changedFlags;
    public final NoArgAction action;
    public final boolean required;
    public final boolean selected;
    public final int src;
    public final String title;
    public final String titleContent;

    public LiveV2ComposeLambda(boolean required, boolean selected, int src, String title, String titleContent, NoArgAction action, int changedFlags) {
        this.required = required;
        this.selected = selected;
        this.src = src;
        this.title = title;
        this.titleContent = titleContent;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        s_2 composer2 = (s_2) composer;
        ((Integer) obj).intValue();
        // The stored changedFlags are ORed with 1 before going through c_2.L, so the low bit is
        // always set (for example 4 becomes 5). The Integer argument is unboxed but not forwarded.
        LiveV2ComposablesKt.showOptionCard(this.required, this.selected, this.src, this.title, this.titleContent, this.action, composer2, c_2.L(this.changedFlags | 1));
        return UnitResult.INSTANCE;
    }
}
