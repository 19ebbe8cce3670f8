/*
 * Writes a fixed value into one shared MutableState, with the value picked by an integer variant
 * set at construction; every invoke repeats the same write and returns Unit. Most variants store
 * Boolean.TRUE or Boolean.FALSE, but 14, 23 and 27 store an empty string and 17 and 18 store null,
 * so the holder given for those variants must accept those types. Calling invoke twice leaves the
 * same value as calling it once.
 */
package co.quanotro.hifly.ui.user;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetter implements Function0<Unit> {
    public final int $variant;
    public final MutableState $flagState;

    /**
     * Here the variant comes first and the state second, unlike PaymentAction and
     * UserNavigationAction, which take the variant last.
     */
    public FlagSetter(int i, MutableState flagState) {
        this.$variant = i;
        this.$flagState = flagState;
    }

    @Override
    public Unit invoke() {
        // Variants 0 to 3 all set TRUE. A value above 28 or below 0 falls to the default, which
        // also sets TRUE, so 29 or -1 behave like 0.
        switch (this.$variant) {
            case 0:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // Cases 4 through 6 share the same FALSE write, as do 8, 9, 11 to 13, 16, 20 to
                // 22, 26 and 28.
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                // Variant 14 stores an empty String, not a Boolean; variants 23 and 27 make the
                // same write.
                this.$flagState.setValue("");
                return Unit.INSTANCE;
            case 15:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                // Variants 17 and 18 reset the holder to null, so readers must handle a missing
                // value.
                this.$flagState.setValue(null);
                return Unit.INSTANCE;
            case 18:
                this.$flagState.setValue(null);
                return Unit.INSTANCE;
            case 19:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.$flagState.setValue("");
                return Unit.INSTANCE;
            case 24:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.$flagState.setValue("");
                return Unit.INSTANCE;
            case 28:
                this.$flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The default covers every number not listed above, including 29 and any negative
            // value.
            default:
                this.$flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
