/*
 * Wraps another callback so that calls arriving too close together are dropped. The time held in
 * the shared lastClickTime object is compared with System.currentTimeMillis. On acceptance, j is
 * called with the current time before the wrapped action runs. Every kind runs the same steps.
 */
package co.quanotro.hifly.ui.work;

public final class DebouncedClickAction implements O9.a_2 {
    public final int kind;
    public final O9.a_2 action;
    public final androidx.compose.runtime.p0_2 lastClickTime;

    public DebouncedClickAction(O9.a_2 action, androidx.compose.runtime.p0_2 lastClickTime, int kind) {
        this.kind = kind;
        this.action = action;
        this.lastClickTime = lastClickTime;
    }

    // Runs the action only if more than a second has passed since the last accepted click.
    @Override
    public final Object invoke() {
        // kind only selects a branch, and all three branches are identical.
        switch (this.kind) {
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                androidx.compose.runtime.s1_2 clickTime = (androidx.compose.runtime.s1_2) this.lastClickTime;
                // The test is strictly greater than 1000 ms. With a stored 10000 and a current
                // time of 11000 the click is dropped; at 11001 it runs. If the wall clock moves
                // back, the difference is negative and clicks are dropped until it exceeds 1000
                // again.
                if (currentTimeMillis - clickTime.i() > 1000L) {
                    // The time is stored before the action runs. A re-entrant call made from
                    // inside the action therefore sees a zero difference and is dropped.
                    clickTime.j(currentTimeMillis);
                    this.action.invoke();
                }
                return B9.y.INSTANCE;
            case 1:
                long currentTimeMillis2 = System.currentTimeMillis();
                androidx.compose.runtime.s1_2 clickTime2 = (androidx.compose.runtime.s1_2) this.lastClickTime;
                if (currentTimeMillis2 - clickTime2.i() > 1000L) {
                    clickTime2.j(currentTimeMillis2);
                    this.action.invoke();
                }
                return B9.y.INSTANCE;
            default:
                long currentTimeMillis3 = System.currentTimeMillis();
                androidx.compose.runtime.s1_2 clickTime3 = (androidx.compose.runtime.s1_2) this.lastClickTime;
                if (currentTimeMillis3 - clickTime3.i() > 1000) {
                    clickTime3.j(currentTimeMillis3);
                    this.action.invoke();
                }
                return B9.y.INSTANCE;
        }
    }
}
