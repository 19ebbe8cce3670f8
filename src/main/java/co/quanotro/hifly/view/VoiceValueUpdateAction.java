package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.assets.bean.VoiceList;

public final class VoiceValueUpdateAction implements O9.a_2 {
    public final int $newValue;
    public final boolean $shouldUpdate;
    public final VoiceList $voice;
    public final O9.c_2 $callback;
    public final q0_2 $selectedValue;

    public VoiceValueUpdateAction(boolean shouldUpdate, int newValue, O9.c_2 callback, VoiceList voice, q0_2 selectedValue) {
        this.$shouldUpdate = shouldUpdate;
        this.$newValue = newValue;
        this.$callback = callback;
        this.$voice = voice;
        this.$selectedValue = selectedValue;
    }

    @Override
    public final Object invoke() {
        // Only a false $shouldUpdate does anything, and true makes this a no-op. The selected
        // value is set to $newValue before $voice is passed to the callback.
        if (!this.$shouldUpdate) {
            Object lastRowPosition = Integer.valueOf(this.$newValue);
            this.$selectedValue.setValue(lastRowPosition);
            this.$callback.invoke(this.$voice);
        }
        return B9.y.INSTANCE;
    }
}
