/*
 * Binds a one-argument callback to a fixed MediaResource so it can run as a no-argument action:
 * invoke passes resource to callback and returns Unit.INSTANCE, and both switch branches do the
 * same, so variant does not change the outcome.
 */
package github.leavesczy.matisse.internal.ui;

import base.Unit;

import functions.NoArgAction;
import functions.OneArgAction;

import github.leavesczy.matisse.MediaResource;

public final class MediaResourceInvokeAction implements NoArgAction {

    public final int variant;
    public final OneArgAction callback;
    public final MediaResource resource;

    public MediaResourceInvokeAction(OneArgAction callback, MediaResource resource, int i) {
        this.variant = i;
        this.callback = callback;
        this.resource = resource;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                callback.invoke(resource);
                return Unit.INSTANCE;
            default:
                callback.invoke(resource);
                return Unit.INSTANCE;
        }
    }
}
