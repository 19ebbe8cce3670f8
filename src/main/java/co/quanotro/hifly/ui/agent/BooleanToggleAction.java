/*
 * Turns a click into a request to flip a captured boolean. Invoking it calls the stored
 * one-argument callback with !current and returns Unit, so an action built with current true asks
 * for false.
 */
package co.quanotro.hifly.ui.agent;

import core.Unit;

public final class BooleanToggleAction implements functions.NoArgAction {
    public final functions.OneArgAction callback;
    public final boolean current;
    public final int variant;

    public BooleanToggleAction(int variant, functions.OneArgAction callback, boolean current) {
        this.variant = variant;
        this.callback = callback;
        this.current = current;
    }

    @Override
    public final Object invoke() {
        // Variants 0, 1, 3, 4 and any other value all call the callback with the same argument, so
        // the variant number does not change the outcome.
        switch (this.variant) {
            case 0:
            case 4:
                this.callback.invoke(!this.current);
                return Unit.INSTANCE;
            case 1:
            case 3:
                this.callback.invoke(!this.current);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(!this.current);
                return Unit.INSTANCE;
        }
    }
}
