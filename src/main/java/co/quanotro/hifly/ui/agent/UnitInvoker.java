/*
 * Adapts a stored action into a no-argument action that runs it and always returns the unit value,
 * dropping whatever the action returned. kind only selects a switch branch; all branches behave
 * the same except 19, which skips the call when action is null.
 */
package co.quanotro.hifly.ui.agent;

import core.UnitValue;
import functions.NoArgAction;

public final class UnitInvoker implements NoArgAction {

    public final int kind;
    /**
     * May be null only when kind is 19; every other kind calls it directly.
     */
    public final NoArgAction action;

    /**
     * Nothing is checked here, so a null action with a kind other than 19 only fails once invoke
     * runs.
     */
    public UnitInvoker(int kind, NoArgAction action) {
        this.kind = kind;
        this.action = action;
    }
    @Override
    public final Object invoke() {
        // Example: kind 5 with a null action throws NullPointerException at the call, while kind
        // 19 with null returns the unit value without running anything.
        switch (this.kind) {
            case 0:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 1:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 2:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 3:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 4:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 5:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 6:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 7:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 8:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 9:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 10:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 11:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 12:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 13:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 14:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 15:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 16:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 17:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 18:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 19:
                // This variant accepts a missing action
                NoArgAction action = this.action;
                if (action != null) {
                    action.invoke();
                }

                return UnitValue.INSTANCE;
            case 20:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 21:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 22:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 23:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 24:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 25:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 26:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 27:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            case 28:
                (this.action).invoke();
                return UnitValue.INSTANCE;
            // Any kind outside 0 to 28, negatives included, lands here and calls action with no
            // null check.
            default:
                (this.action).invoke();
                return UnitValue.INSTANCE;
        }
    }
}
