/*
 * Adapts a wrapped action to the NoArgAction shape that returns a value: invoke runs the wrapped
 * action once and then returns Unit.INSTANCE. The variant number picks a switch branch, but every
 * numbered branch and the default branch do the same two steps. Any int therefore behaves the
 * same, including negative or out-of-range values. Whatever the wrapped action returns is dropped,
 * and callers always get Unit.INSTANCE back.
 */
package co.quanotro.hifly.ui.agent;

import core.Unit;
import functions.NoArgAction;

/**
 * Holds no mutable state, since both fields are final and set once by the constructor; one
 * instance can be invoked any number of times and repeats the same call each time.
 */
public final class ActionWrapper implements NoArgAction {
    /**
     * Chooses a switch branch in invoke; values 0 to 28 have their own cases and anything else
     * falls to default, with no difference in effect.
     */
    public final int variant;
    /**
     * Called on every invoke; if it is null, the call throws NullPointerException before
     * Unit.INSTANCE can be returned.
     */
    public final NoArgAction action;

    /**
     * Stores both values as given, with no range check on variant and no null check on action.
     */
    public ActionWrapper(int variant, NoArgAction action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Each case calls action.invoke() and returns at once, so no case falls through into the
        // next and the action runs exactly once per invoke.
        switch (this.variant) {
            case 0:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            // Reached for any variant outside 0 to 28, for example 29 or -1, and still runs the
            // action once.
            default:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
