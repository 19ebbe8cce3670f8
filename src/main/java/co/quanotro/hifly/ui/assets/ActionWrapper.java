/*
 * Wraps another no-argument action so that calling invoke() runs it exactly once and then returns
 * B9.y.INSTANCE, dropping whatever the wrapped action produced. The branch value is fixed at
 * construction and only picks a switch case. Every case, including the default, makes the same
 * single call and returns the same object, so any integer gives the same behavior.
 */
package co.quanotro.hifly.ui.assets;

public final class ActionWrapper implements O9.a_2 {
    /**
     * Any int is accepted. Values 0 to 28 have their own cases, and all others, negative ones
     * included, fall to the default with identical results.
     */
    public final int branch;
    /**
     * Called on every invoke. A null action makes invoke throw NullPointerException, and an
     * exception from the action passes straight out because no case catches it.
     */
    public final O9.a_2 action;

    public ActionWrapper(int branch, O9.a_2 action) {
        this.branch = branch;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // For example, branch 7 and branch 99 both run action.invoke() once and return
        // B9.y.INSTANCE. Editing one case would alter only instances built with that number.
        switch (branch) {
            case 0:
                action.invoke();
                return B9.y.INSTANCE;
            case 1:
                action.invoke();
                return B9.y.INSTANCE;
            case 2:
                action.invoke();
                return B9.y.INSTANCE;
            case 3:
                action.invoke();
                return B9.y.INSTANCE;
            case 4:
                action.invoke();
                return B9.y.INSTANCE;
            case 5:
                action.invoke();
                return B9.y.INSTANCE;
            case 6:
                action.invoke();
                return B9.y.INSTANCE;
            case 7:
                action.invoke();
                return B9.y.INSTANCE;
            case 8:
                action.invoke();
                return B9.y.INSTANCE;
            case 9:
                action.invoke();
                return B9.y.INSTANCE;
            case 10:
                action.invoke();
                return B9.y.INSTANCE;
            case 11:
                action.invoke();
                return B9.y.INSTANCE;
            case 12:
                action.invoke();
                return B9.y.INSTANCE;
            case 13:
                action.invoke();
                return B9.y.INSTANCE;
            case 14:
                action.invoke();
                return B9.y.INSTANCE;
            case 15:
                action.invoke();
                return B9.y.INSTANCE;
            case 16:
                action.invoke();
                return B9.y.INSTANCE;
            case 17:
                action.invoke();
                return B9.y.INSTANCE;
            case 18:
                action.invoke();
                return B9.y.INSTANCE;
            case 19:
                action.invoke();
                return B9.y.INSTANCE;
            case 20:
                action.invoke();
                return B9.y.INSTANCE;
            case 21:
                action.invoke();
                return B9.y.INSTANCE;
            case 22:
                action.invoke();
                return B9.y.INSTANCE;
            case 23:
                action.invoke();
                return B9.y.INSTANCE;
            case 24:
                action.invoke();
                return B9.y.INSTANCE;
            case 25:
                action.invoke();
                return B9.y.INSTANCE;
            case 26:
                action.invoke();
                return B9.y.INSTANCE;
            case 27:
                action.invoke();
                return B9.y.INSTANCE;
            case 28:
                action.invoke();
                return B9.y.INSTANCE;
            default:
                action.invoke();
                return B9.y.INSTANCE;
        }
    }
}
