/*
 * Captures the arguments of one of three titled composables and replays them on invoke with the
 * given composer. Kind 0 routes to d_2.e, kind 1 to VideoCards.titledDialog and kind 2 to
 * VideoCards.titledCard. The modifier field is shared: it holds a OneArgAction, a second
 * NoArgAction or a v_2 depending on the constructor, and invoke casts it back to match.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.view.VideoCards;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class LiveV2ButtonLambda implements TwoArgAction {
    public final int kind;
    public final Object modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final NoArgAction onClick;
    public final boolean enabled;

    /**
     * Sets kind 2. The trailing changed argument is not kept, so invoke never sees it.
     */
    public LiveV2ButtonLambda(androidx.compose.ui.v_2 modifier, String title, String subtitle, String description, NoArgAction onClick, boolean enabled, int changed) {
        this.kind = 2;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /**
     * Sets kind 1. Here modifier holds a second no-arg callback, which titledDialog receives right
     * after onClick.
     */
    public LiveV2ButtonLambda(String title, String subtitle, String description, boolean enabled, NoArgAction onClick, NoArgAction modifier, int changed) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    /**
     * Sets kind 0. Here modifier holds a one-argument callback that is handed to d_2.e.
     */
    public LiveV2ButtonLambda(String title, boolean enabled, String subtitle, String description, OneArgAction modifier, NoArgAction onClick, int changed) {
        this.kind = 0;
        this.title = title;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.description = description;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Kind 0 passes 7 and the other kinds pass 1 through c_2.L, whatever changed value the
        // composer supplies.
        switch (this.kind) {
            case 0:
                com.bumptech.glide.d_2.e(this.title, this.enabled, this.subtitle, this.description, (OneArgAction) this.modifier, this.onClick, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(7));
                return Unit.INSTANCE;
            case 1:
                VideoCards.titledDialog(this.title, this.subtitle, this.description, this.enabled, this.onClick, (NoArgAction) this.modifier, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(1));
                return Unit.INSTANCE;
            default:
                VideoCards.titledCard((androidx.compose.ui.v_2) this.modifier, this.title, this.subtitle, this.description, this.onClick, this.enabled, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(1));
                return Unit.INSTANCE;
        }
    }
}
