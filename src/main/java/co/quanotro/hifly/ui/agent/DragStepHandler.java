/*
 * Drag callback that turns continuous drag deltas into whole index steps. Each delta is added to
 * the accumulated state. Once the total covers at least one stepSize, the index moves by that many
 * steps within 0 to count-1 and onIndexChanged is told. The consumed distance is then subtracted,
 * so the remainder carries over into the next delta.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import core.NoValue;
import misc.MathUtils;

public final class DragStepHandler implements functions.OneArgAction {

    public final MutableState accumulated;
    public final float stepSize;
    public final MutableState index;
    public final MutableState count;
    public final functions.ComposableFunction3 onIndexChanged;
    public final String key;

    public DragStepHandler(MutableState accumulated, float stepSize, MutableState index, MutableState count, functions.ComposableFunction3 onIndexChanged, String key) {
        this.accumulated = accumulated;
        this.stepSize = stepSize;
        this.index = index;
        this.count = count;
        this.onIndexChanged = onIndexChanged;
        this.key = key;
    }

    @Override
    public final Object invoke(Object dragDelta) {
        // The argument must be a Float, since the cast and unboxing fail for any other type.
        float delta = (Float) dragDelta;
        MutableState accumulated = this.accumulated;
        accumulated.setValue(((Number) accumulated.getValue()).floatValue() + delta);
        // whole steps covered by the accumulated drag distance
        int steps = (int) (((Number) accumulated.getValue()).floatValue() / this.stepSize);
        // The int cast truncates toward zero. With stepSize 20, an accumulated 45 gives 2 steps
        // and leaves 5; -45 gives -2 and leaves -5.
        if (steps != 0) {
            MutableState indexState = this.index;
            // Example: with index 8, count 10 and 3 steps, 11 is clamped to 9, so the index moves
            // by only one.
            int newIndex = MathUtils.clamp(((Number) indexState.getValue()).intValue() + steps, 0, ((Number) this.count.getValue()).intValue() - 1);
            // If clamping leaves the index unchanged, no callback fires, yet the distance is still
            // reduced below. This keeps it from growing without bound at either end.
            if (newIndex != ((Number) indexState.getValue()).intValue()) {
                indexState.setValue(newIndex);
                functions.ComposableFunction3 callback = this.onIndexChanged;
                if (callback != null) {
                    String currentKey = this.key;
                    // When a callback exists but key is null, the distance is consumed and the
                    // method returns without calling the callback.
                    if (currentKey == null) {
                        accumulated.setValue(Float.valueOf(((Number) accumulated.getValue()).floatValue() - (this.stepSize * steps)));
                        return NoValue.INSTANCE;
                    }
                    // The callback receives the key, the new index plus one and the count plus
                    // one.
                    callback.invoke(currentKey, newIndex + 1, ((Number) this.count.getValue()).intValue() + 1);
                }
            }
            accumulated.setValue(Float.valueOf(((Number) accumulated.getValue()).floatValue() - (this.stepSize * steps)));
        }
        return NoValue.INSTANCE;
    }
}
