/*
 * Stores every argument of a MediaGrid call so the call can be replayed later as a two-argument
 * action: invoke takes the first argument as an s_2 and forwards it, with the stored values, to
 * ErrorLogger.MediaGrid, then returns Unit.INSTANCE.
 */
package github.leavesczy.matisse.internal.ui;

import base.Unit;

import components.ErrorLogger;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;

import github.leavesczy.matisse.ImageEngine;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import java.util.List;

public final class MediaGridContent implements TwoArgAction {

    public final v_2 modifier;

    public final boolean enabled;

    public final List mediaItems;

    public final ImageEngine imageEngine;

    public final OneArgAction onItemClick;

    public final NoArgAction onPreview;

    public final int changedBits;

    public MediaGridContent(v_2 modifier, boolean enabled, List mediaItems, ImageEngine imageEngine, OneArgAction onItemClick, NoArgAction onPreview, int changedBits) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.mediaItems = mediaItems;
        this.imageEngine = imageEngine;
        this.onItemClick = onItemClick;
        this.onPreview = onPreview;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        s_2 composer = (s_2) p1;
        ((Integer) p2).getClass();
        v_2 modifier = this.modifier;
        boolean z = this.enabled;
        List list = this.mediaItems;
        ImageEngine imageEngine = this.imageEngine;
        OneArgAction oneArgAction = this.onItemClick;
        NoArgAction noArgAction = this.onPreview;
        // Bit 0 is set on a local copy, leaving changedBits unchanged: 6 becomes 7 and 7 stays 7,
        // and the result passes through c_2.L before reaching MediaGrid.
        int changed = this.changedBits | 1;
        int i = c_2.L(changed);
        ErrorLogger.MediaGrid(modifier, z, list, imageEngine, oneArgAction, noArgAction, composer, i);
        return Unit.INSTANCE;
    }
}
