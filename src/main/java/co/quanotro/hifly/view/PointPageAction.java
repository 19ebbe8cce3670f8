/*
 * Runs one of three click actions chosen by mode, using two Object fields whose real types depend
 * on mode. Modes 0 and 1 treat target as a NavHostController and fallback as a Function0,
 * navigating to a fixed route when reverse is true and running the fallback otherwise. Any other
 * mode treats target as a Function1 and fallback as a MutableState, writes the negation of reverse
 * into the state, and passes the value read back to the callback.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PointPageAction implements Function0<Unit> {
    // Fields for lambda
    public final boolean reverse;
    /**
     * Typed Object because its meaning depends on mode; a mismatch between mode and the stored
     * type shows up only as a ClassCastException inside invoke.
     */
    public final Object target;
    public final Object fallback;
    public final int mode;

    public PointPageAction(int mode, Object target, Object fallback, boolean reverse) {
        this.mode = mode;
        this.reverse = reverse;
        this.target = target;
        this.fallback = fallback;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                NavHostController logsController = (NavHostController) target;
                Function0 logsFallback = (Function0) fallback;
                // When reverse is true, the controller opens the route. Otherwise only the fallback
                // runs.
                if (reverse) {
                    logsController.navigate("PointLogsPage");
                } else {
                    logsFallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                NavHostController rechargeController = (NavHostController) target;
                Function0 rechargeFallback = (Function0) fallback;
                // Makes the same choice as mode 0, with the recharge route.
                if (reverse) {
                    rechargeController.navigate("PointRechargePage");
                } else {
                    rechargeFallback.invoke();

                }
                return Unit.INSTANCE;
            default:
                Function1 callback = (Function1) target;
                MutableState state = (MutableState) fallback;
                // reverse true stores false and reverse false stores true, so for reverse = true
                // the callback gets Boolean.FALSE.
                if (reverse) {
                    state.setValue(Boolean.FALSE);
                } else {
                    state.setValue(Boolean.TRUE);
                }
                // The callback receives the value read back from the state, not the literal just
                // written.
                Object value = (Boolean) state.getValue();
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
