/*
 * Applies a voice choice only when $shouldUpdate is false: it writes $newValue into the
 * selected-value state and then passes the voice to the callback. When $shouldUpdate is true,
 * invoke changes nothing and just returns Unit.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.assets.bean.VoiceList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoiceValueUpdateAction implements Function0 {
    public final int $newValue;
    public final boolean $shouldUpdate;
    public final VoiceList $voice;
    public final Function1 $callback;
    public final MutableState $selectedValue;

    public VoiceValueUpdateAction(boolean shouldUpdate, int newValue, Function1 callback, VoiceList voice, MutableState selectedValue) {
        this.$shouldUpdate = shouldUpdate;
        this.$newValue = newValue;
        this.$callback = callback;
        this.$voice = voice;
        this.$selectedValue = selectedValue;
    }

    @Override
    public final Object invoke() {
        if (!this.$shouldUpdate) {
            // The state is set before the callback, so the callback already sees the new value,
            // stored as a boxed Integer.
            this.$selectedValue.setValue(this.$newValue);
            this.$callback.invoke(this.$voice);
        }
        return Unit.INSTANCE;
    }
}
