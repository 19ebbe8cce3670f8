/*
 * Captures a title, a modifier, a font size and two flag values, and calls
 * WorkComposables.TitleText with them each time it is invoked with a Composer.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.Composer;

public final class TitleComposable implements functions.TwoArgAction {
    public final String title;
    public final androidx.compose.ui.v_2 modifier;
    public final float fontSize;
    public final int changedFlags;
    public final int defaultFlags;

    public TitleComposable(String title, androidx.compose.ui.v_2 modifier, float fontSize, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The low bit of changedFlags is forced on before c_2.L, so 4 becomes 5; defaultFlags
        // passes through unchanged.
        WorkComposables.TitleText(this.title, this.modifier, this.fontSize, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
        return core.Unit.INSTANCE;
    }
}
