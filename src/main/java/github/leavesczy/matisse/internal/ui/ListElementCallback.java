/*
 * Turns an index into a list element for a wrapped callback: invoke reads its argument as a
 * Number, takes that position from items and hands the element to callback, which must be an
 * ItemCallback or the cast fails.
 */
package github.leavesczy.matisse.internal.ui;

import callbacks.ItemCallback;

import functions.OneArgAction;

import java.util.List;

public final class ListElementCallback implements OneArgAction {

    public final int variant;
    public final List items;
    public final OneArgAction callback;

    public ListElementCallback(int i, OneArgAction onItemClick, List mediaItems) {
        this.variant = i;
        this.callback = onItemClick;
        this.items = mediaItems;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                // Variant 0 ignores the callback's result, and every other variant returns it.
                int it = ((Number) p1).intValue();
                ((ItemCallback) callback).invoke(items.get(it));
                return "MediaItem";
            default:
                int it2 = ((Number) p1).intValue();
                return ((ItemCallback) callback).invoke(items.get(it2));
        }
    }
}
