/*
 * A one-argument callback that stores a bounded float in valueState for each new value it
 * receives. The lower bound depends on offsetState, which is read again on every call, so the
 * bound can move between calls while maxValue stays fixed.
 */
package co.quanotro.hifly.ui.work;

public final class ClampedSliderValue implements kotlin.jvm.functions.Function1<Object, Object> {
    public final float offset;
    public final float maxValue;
    public final androidx.compose.runtime.MutableFloatState offsetState;
    public final androidx.compose.runtime.MutableFloatState valueState;

    public ClampedSliderValue(float offset, float maxValue, androidx.compose.runtime.MutableFloatState offsetState, androidx.compose.runtime.MutableFloatState valueState) {
        this.offset = offset;
        this.maxValue = maxValue;
        this.offsetState = offsetState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float; a null or any other type throws before any state changes.
        float floatValue = ((Float) obj).floatValue();
        // Keep the value between the offset state plus offset and maxValue
        float minVal = Math.max(floatValue, offset + offsetState.getFloatValue());
        // The upper bound is applied after the lower one. With offset 2, offsetState 3 and
        // maxValue 4, an input of 1 first becomes max(1, 5) = 5 and then 4, so when the lower
        // bound exceeds maxValue the result is maxValue.
        float finalVal = minVal > maxValue ? maxValue : minVal;
        valueState.setFloatValue(finalVal);
        return kotlin.Unit.INSTANCE;
    }
}
