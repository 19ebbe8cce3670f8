/*
 * Replays one of two video composables with stored arguments. The LiveV2UiState constructor sets
 * kind 0, and invoke calls d_2.a with three two-argument callbacks and a one-argument status
 * callback. The v_2 constructor sets kind 1, and invoke calls VideoCards.recommendVideoCard with
 * strings, an int and a VideoStatus. The fields title, subtitle, description, status and modifier
 * are typed Object because their types differ by kind.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.work.bean.VideoStatus;
import co.quanotro.hifly.view.VideoCards;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class VideoStatusLambda implements TwoArgAction {
    public final int kind;
    public final Object modifier;
    public final Object title;
    /**
     * In kind 0 this carries the changed flags, passed on with the lowest bit set. In kind 1 it is
     * the int third argument of recommendVideoCard.
     */
    public final int flags;
    public final Object subtitle;
    public final Object description;
    public final Object status;
    public final NoArgAction onClick;
    public final NoArgAction onLongClick;

    public VideoStatusLambda(LiveV2UiState modifier, TwoArgAction title, TwoArgAction subtitle, TwoArgAction description, NoArgAction onClick, NoArgAction onLongClick, OneArgAction status, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.status = status;
        this.flags = flags;
    }

    /**
     * The trailing changed argument is not stored; kind 1 passes 7 through c_2.L instead.
     */
    public VideoStatusLambda(androidx.compose.ui.v_2 modifier, String title, int flags, String subtitle, String description, VideoStatus status, NoArgAction onClick, NoArgAction onLongClick, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.title = title;
        this.flags = flags;
        this.subtitle = subtitle;
        this.description = description;
        this.status = status;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                ((Integer) changedObject).intValue();
                // The unboxed changed value is discarded; only its Integer cast is enforced.
                com.bumptech.glide.d_2.a((LiveV2UiState) this.modifier, (TwoArgAction) this.title, (TwoArgAction) this.subtitle, (TwoArgAction) this.description, this.onClick, this.onLongClick, (OneArgAction) this.status, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.flags | 1));
                return Unit.INSTANCE;
            default:
                VideoCards.recommendVideoCard((androidx.compose.ui.v_2) this.modifier, (String) this.title, this.flags, (String) this.subtitle, (String) this.description, (VideoStatus) this.status, this.onClick, this.onLongClick, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(7));
                return Unit.INSTANCE;
        }
    }
}
