/*
 * Binds a one-argument callback to a fixed MediaItem so it can run as a no-argument action: invoke
 * passes target to callback and returns Unit.INSTANCE.
 */
package github.leavesczy.matisse.internal.ui;

import base.Unit;

import functions.NoArgAction;
import functions.OneArgAction;

import github.leavesczy.matisse.internal.logic.MediaItem;

public final class SelectionInvokeAction implements NoArgAction {

    public final int variant;
    public final OneArgAction callback;
    public final MediaItem target;

    public SelectionInvokeAction(OneArgAction callback, MediaItem target, int i) {
        this.variant = i;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 and any other value all behave identically, so variant has no effect on
        // the result.
        switch (variant) {
            case 0:
                callback.invoke(target);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(target);
                return Unit.INSTANCE;
            default:
                callback.invoke(target);
                return Unit.INSTANCE;
        }
    }
}
