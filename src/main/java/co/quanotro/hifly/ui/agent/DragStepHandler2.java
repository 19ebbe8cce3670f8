/*
 * Adds each drag delta to offsetState and converts every whole stepSize into one step for
 * countState. The new count is bounded below by indexState plus one and above by maxIndex.
 * Leftover distance stays in offsetState for the next call.
 */
package co.quanotro.hifly.ui.agent;

import common.MathUtils;
import core.Unit;
import functions.MoveListener;
import functions.OneArgAction;

/** Turns accumulated drag distance into whole index steps and reports the resulting move. */
public final class DragStepHandler2 implements OneArgAction {
    public final androidx.compose.runtime.q0_2 countState;
    public final androidx.compose.runtime.q0_2 indexState;
    public final int maxIndex;
    public final MoveListener listener;
    public final String tag;
    public final androidx.compose.runtime.q0_2 offsetState;
    public final float stepSize;

    public DragStepHandler2(androidx.compose.runtime.q0_2 offsetState, float stepSize, androidx.compose.runtime.q0_2 indexState, androidx.compose.runtime.q0_2 countState, int maxIndex, MoveListener listener, String tag) {
        this.offsetState = offsetState;
        this.stepSize = stepSize;
        this.indexState = indexState;
        this.countState = countState;
        this.maxIndex = maxIndex;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object o) {
        float delta = (Float) o;
        androidx.compose.runtime.q0_2 offsetState = this.offsetState;
        offsetState.setValue(((Number) offsetState.getValue()).floatValue() + delta);
        float offset = ((Number) offsetState.getValue()).floatValue();
        float stepSize = this.stepSize;
        // The int cast truncates toward zero: an offset of 85 with stepSize 40 gives 2 steps, and
        // -50 gives -1, so a partial step never counts.
        int steps = (int) (offset / stepSize);
        if (steps != 0) {
            int startIndex = ((Number) indexState.getValue()).intValue();
            androidx.compose.runtime.q0_2 countState = this.countState;
            int current = ((Number) countState.getValue()).intValue();
            int from = startIndex + 1;
            // Example: indexState 1, countState 3, 2 steps and maxIndex 6 give from 2 and
            // current+steps 5 passed to MathUtils.coerceIn with bounds 2 and 6, which yields 5.
            int target = MathUtils.coerceIn(current + steps, from, maxIndex);
            if (target != current) {
                countState.setValue(target);
                // The listener is told target plus one, so in the example onMove gets the tag, 2
                // and 6 while countState holds 5; onMove runs only when both listener and tag are
                // non-null, but countState is updated either way.
                target++;
                MoveListener listener = this.listener;
                if (listener != null) {
                    String tag = this.tag;
                    if (tag != null) {
                        listener.onMove(tag, from, target);
                    }
                }
            }
            // Whole steps are taken out of the offset even when the target did not change, so
            // dragging past a bound does not build up distance; 85 minus 2 * 40 leaves 5.
            offsetState.setValue(((Number) offsetState.getValue()).floatValue() - steps * stepSize);
        }
        return Unit.INSTANCE;
    }
}
