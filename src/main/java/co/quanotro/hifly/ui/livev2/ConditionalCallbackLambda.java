/*
 * Stores an int value and a target, and passes the value on only when the allowChange flag says
 * so. The constructor taking a Function1 sets variant 0, which calls the callback only when
 * allowChange is true. The constructor taking a MutableState sets variant 1, which writes the
 * state only when allowChange is false.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallbackLambda implements Function0 {
    public final int variant;
    public final boolean allowChange;
    public final Object target;
    public final int value;

    public ConditionalCallbackLambda(int value, Function1 callback, boolean allowChange) {
        this.variant = 0;
        this.allowChange = allowChange;
        this.target = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Variant is fixed by the constructor used, so each instance always takes the same branch,
        // and target is cast back to the type that constructor stored.
        switch (this.variant) {
            case 0:
                if (this.allowChange) {
                    ((Function1) this.target).invoke(Integer.valueOf(this.value));
                }
                return Unit.INSTANCE;
            default:
                // The test is the inverse of variant 0's: with allowChange true this branch writes
                // nothing and only returns Unit.
                if (!this.allowChange) {
                    ((MutableState) this.target).setValue(Integer.valueOf(this.value));
                }
                return Unit.INSTANCE;
        }
    }

    public ConditionalCallbackLambda(boolean allowChange, int value, MutableState state) {
        this.variant = 1;
        this.allowChange = allowChange;
        this.value = value;
        this.target = state;
    }
}
