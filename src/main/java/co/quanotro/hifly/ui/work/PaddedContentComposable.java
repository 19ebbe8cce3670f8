/*
 * Captures four padding values, a spacing, a click callback and a content callback, and passes
 * them to CloneAuthFields.PaddedContent each time it is invoked with a Composer. A fixed constant
 * goes through c_2.L alongside them.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.Composer;

public final class PaddedContentComposable implements functions.TwoArgAction {
    public final float spacing;
    public final functions.NoArgAction onClick;
    public final float topPadding, bottomPadding, leftPadding, rightPadding;
    public final functions.TwoArgAction content;

    /**
     * The paddings are forwarded later in top, bottom, left, right order, so swapping them at the
     * call site changes which edge gets which value.
     */
    public PaddedContentComposable(float topPadding, float bottomPadding, float leftPadding, float rightPadding, float spacing, functions.NoArgAction onClick, functions.TwoArgAction content, int flags) {
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.spacing = spacing;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        CloneAuthFields.PaddedContent(this.topPadding, this.bottomPadding, this.leftPadding, this.rightPadding, this.spacing, this.onClick, this.content, composer, androidx.compose.runtime.c_2.L(196609));
        return core.Unit.INSTANCE;
    }
}
