/*
 * Writes a fixed value into a single MutableState each time it is called, acting as a no-argument
 * callback; the variant, set at construction, decides the value.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0, variant 2 and the default all set the state to null. Variant 1 instead sets it to
 * false.
 */
public final class ResetStateAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public ResetStateAction(int i, MutableState state) {
        this.variant = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Replaces whatever the state held without reading it first, so calling twice
                // leaves the same result as calling once.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2: {
                MutableState state2 = this.state;
                state2.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                MutableState state3 = this.state;
                state3.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
