/*
 * Writes a captured count into a q1_2 holder through its method j, then passes the same count,
 * boxed as an Integer, to onCount. The write comes first, so the callback runs only after the
 * holder has been given the value. Both mode branches run the same steps, so any mode value
 * behaves alike.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.o0_2;
import androidx.compose.runtime.q1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CounterAction implements Function0 {
    public final int mode;
    public final int count;
    public final Function1 onCount;
    public final o0_2 counterState;

    public CounterAction(int count, Function1 onCount, o0_2 counterState, int mode) {
        this.mode = mode;
        this.count = count;
        this.onCount = onCount;
        this.counterState = counterState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // counterState is declared as o0_2 but must be a q1_2 at runtime, or this cast
                // throws ClassCastException before onCount is reached.
                q1_2 counterHolder = (q1_2) counterState;
                counterHolder.j(count);
                Integer currentCount = count;
                onCount.invoke(currentCount);
                return Unit.INSTANCE;
            default:
                q1_2 holder = (q1_2) counterState;
                holder.j(count);
                Integer selectedCount = count;
                onCount.invoke(selectedCount);
                return Unit.INSTANCE;
        }
    }
}
