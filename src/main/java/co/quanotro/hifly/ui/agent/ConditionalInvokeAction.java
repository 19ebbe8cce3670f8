/*
 * Runs a stored callback on invoke unless skip was set true at construction, and returns Unit
 * either way.
 */
package co.quanotro.hifly.ui.agent;

import app.ui.action.NoArgAction;
import kotlin.Unit;

public final class ConditionalInvokeAction implements NoArgAction {
    public final int kind;
    public final boolean skip;
    public final NoArgAction callback;

    public ConditionalInvokeAction(boolean z, NoArgAction noArgAction, int i) {
        this.kind = i;
        this.skip = z;
        this.callback = noArgAction;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 call the callback with no null check, so they need a non-null callback;
        // every other kind tolerates null and then does nothing.
        switch (this.kind) {
            case 0:
            case 1:
                if (!this.skip) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.skip) {
                    NoArgAction noArgAction = this.callback;
                    if (noArgAction != null) {
                        noArgAction.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
