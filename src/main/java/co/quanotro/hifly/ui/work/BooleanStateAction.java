/*
 * One callback class serves many actions: actionId, fixed at construction, picks the change that
 * invoke makes to one shared boolean MutableState. Cases 0, 5, 9, 25 and 27 set it to true, cases
 * 12 to 15 invert it, and the rest clear it. Cases 1, 10, 22, 23, 24 and 28 also show the
 * permission_error string as a toast. Cases 19 and 22 to 24 clear the state through
 * CloneAuthFields.setFlag rather than through setValue.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.base.BaseApplication;

import androidx.compose.runtime.MutableState;

public final class BooleanStateAction implements functions.NoArgAction {

    /**
     * Read on every invoke, and any value outside 0 to 28 behaves like the plain clearing cases.
     */
    public final int actionId;
    /**
     * For the toggle cases this must already hold a Boolean, because getValue() is cast to Boolean
     * and unboxed; a null value there throws NullPointerException.
     */
    public final MutableState state;

    public BooleanStateAction(int actionId, MutableState state) {
        this.actionId = actionId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return core.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                // The state is cleared before the string lookup, so the change is kept even if the
                // lookup fails; the application instance supplies the string, so this action needs
                // no captured Context.
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return core.Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return core.Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 12: {
                MutableState current = this.state;
                // XOR with true negates the current value, so true becomes false and false becomes
                // true, and repeated taps alternate.
                current.setValue(true ^ ((Boolean) current.getValue()).booleanValue());
                return core.Unit.INSTANCE;
            }
            case 13: {
                MutableState current = this.state;
                current.setValue(true ^ ((Boolean) current.getValue()).booleanValue());
                return core.Unit.INSTANCE;
            }
            case 14: {
                MutableState current = this.state;
                current.setValue(true ^ ((Boolean) current.getValue()).booleanValue());
                return core.Unit.INSTANCE;
            }
            case 15: {
                MutableState current = this.state;
                current.setValue(true ^ ((Boolean) current.getValue()).booleanValue());
                return core.Unit.INSTANCE;
            }
            case 16:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 19:
                // Clearing goes through CloneAuthFields.setFlag(state, false) instead of setValue,
                // so a change to that helper affects case 19 and cases 22 to 24 together.
                CloneAuthFields.setFlag(this.state, false);
                return core.Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 22:
                CloneAuthFields.setFlag(this.state, false);
                // Cases 22, 23 and 24 run identical steps: setFlag to false, then the
                // permission_error toast.
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            case 23:
                CloneAuthFields.setFlag(this.state, false);
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            case 24:
                CloneAuthFields.setFlag(this.state, false);
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return core.Unit.INSTANCE;
            case 26:
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return core.Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                util.ToastUtils.show(BaseApplication.Companion.getInstance().getString(StringResourceIds.permission_error));
                return core.Unit.INSTANCE;
            default:
                // Any actionId without its own case, negative numbers included, clears the state.
                this.state.setValue(Boolean.FALSE);
                return core.Unit.INSTANCE;
        }
    }
}
