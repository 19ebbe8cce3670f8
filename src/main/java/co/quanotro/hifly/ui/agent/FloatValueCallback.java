package co.quanotro.hifly.ui.agent;

/** Converts the x coordinate of a tapped offset to a slider value and reports it. */
public final class FloatValueCallback implements O9.c_2 {
    public final O9.c_2 onValue;

    public final float thumb;

    public final p1.d_2 state;

    public final float enabled;

    public final androidx.compose.runtime.q0_2 offset;

    public FloatValueCallback(O9.c_2 onValue, float thumb, p1.d_2 state, float enabled, androidx.compose.runtime.q0_2 offset) {
        this.onValue = onValue;
        this.thumb = thumb;
        this.state = state;
        this.enabled = enabled;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        // The x coordinate is packed in the high 32 bits of the offset.
        float x = Float.intBitsToFloat((int) (((N0.e_2) p1).a >> 32));
        // Arguments follow the constructor's field names.
        Float value = SliderValuesKt.valueAt(this.state, this.enabled, this.offset, x, this.thumb);
        onValue.invoke(value);
        return B9.y.INSTANCE;
    }
}
