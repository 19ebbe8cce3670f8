/*
 * Holds the arguments for one call of the composable d_2.b and replays them whenever it is invoked
 * with a composer. Each field is set once in the constructor and never changes.
 */
package co.quanotro.hifly.ui.livev2;

import core.Unit;
import functions.NoArgAction;
import functions.TwoArgAction;

public final class CaptionLambda implements TwoArgAction {
    public final String text;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final boolean isSelected;
    public final NoArgAction onClick;
    public final NoArgAction onLongClick;
    public final int changed;

    public CaptionLambda(String text, boolean isEnabled, boolean isVisible, boolean isSelected, NoArgAction onClick, NoArgAction onLongClick, int changed) {
        this.text = text;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The incoming changed argument is ignored. The stored changed value, with its lowest bit
        // set, goes through c_2.L instead.
        com.bumptech.glide.d_2.b(this.text, this.isEnabled, this.isVisible, this.isSelected, this.onClick, this.onLongClick, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.changed | 1));
        return Unit.INSTANCE;
    }
}
