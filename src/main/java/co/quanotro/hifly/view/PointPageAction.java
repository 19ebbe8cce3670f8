package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The types of target and fallback depend on mode. A pair that does not match its mode fails with
 * ClassCastException on invoke.
 */
public final class PointPageAction implements Function0 {
    // Fields for lambda
    public final boolean reverse;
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
    public final Object invoke() {
        switch (mode) {
            case 0:
                p2.I_2 logsController = (p2.I_2) target;
                Function0 logsFallback = (Function0) fallback;
                // When reverse is true, the controller and route name go to p2.p_2.e. Otherwise
                // only the fallback runs.
                if (reverse) {
                    p2.p_2.e(logsController, "PointLogsPage");
                } else {
                    logsFallback.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                p2.I_2 rechargeController = (p2.I_2) target;
                Function0 rechargeFallback = (Function0) fallback;
                if (reverse) {
                    p2.p_2.e(rechargeController, "PointRechargePage");
                } else {
                    rechargeFallback.invoke();

                }
                return Unit.INSTANCE;
            default:
                // In the default mode, state is set to the inverse of reverse, e.g. reverse true
                // stores FALSE.
                Function1 callback = (Function1) target;
                q0_2 state = (q0_2) fallback;
                if (reverse) {
                    state.setValue(Boolean.FALSE);
                } else {
                    state.setValue(Boolean.TRUE);
                }
                // The callback receives the value read back from state after the write, not a
                // local copy.
                Object value = (Boolean) state.getValue();
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
