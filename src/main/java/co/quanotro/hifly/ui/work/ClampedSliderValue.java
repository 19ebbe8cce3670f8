package co.quanotro.hifly.ui.work;

/**
 * Stores a slider value held between offsetState plus offset and maxValue.
 */
public final class ClampedSliderValue implements functions.OneArgAction {
    public final float offset;
    public final float maxValue;
    public final androidx.compose.runtime.n0_2 offsetState;
    public final androidx.compose.runtime.n0_2 valueState;

    public ClampedSliderValue(float offset, float maxValue, androidx.compose.runtime.n0_2 offsetState, androidx.compose.runtime.n0_2 valueState) {
        this.offset = offset;
        this.maxValue = maxValue;
        this.offsetState = offsetState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        // Keep the value between the offset state plus offset and maxValue
        float minVal = Math.max(floatValue, offset + ((androidx.compose.runtime.o1_2) offsetState).i());
        // maxValue wins when the lower bound exceeds it. With offset 10, offsetState 5 and
        // maxValue 100, input 3 stores 15 and input 120 stores 100.
        float finalVal = minVal > maxValue ? maxValue : minVal;
        ((androidx.compose.runtime.o1_2) valueState).j(finalVal);
        return core.Unit.INSTANCE;
    }
}
