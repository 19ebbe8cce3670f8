package co.quanotro.hifly.ui.user;

import B9.y;

import O9.a_2;

import androidx.compose.runtime.q0_2;

/**
 * Writes one fixed value into a single state, chosen by the variant. Most variants write a
 * Boolean. Variants 14, 23 and 27 write an empty string, and 17 and 18 write null, so the state
 * must accept all three.
 */
public final class FlagSetter implements a_2 {
    public final int $variant;
    public final q0_2 $flagState;

    /**
     * Variant numbers are positional. Renumbering a case changes what every existing caller
     * writes.
     */
    public FlagSetter(int i, q0_2 flagState) {
        this.$variant = i;
        this.$flagState = flagState;
    }

    @Override
    public Object invoke() {
        // TRUE for 0–3, 7, 10, 15, 19, 24, 25 and any unlisted value, negatives included. FALSE
        // for 4–6, 8, 9, 11–13, 16, 20–22, 26 and 28.
        switch (this.$variant) {
            case 0:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 1:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 2:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 3:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 4:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 5:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 6:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 7:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 8:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 9:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 10:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 11:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 12:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 13:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 14:
                this.$flagState.setValue("");
                return y.INSTANCE;
            case 15:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 16:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 17:
                this.$flagState.setValue(null);
                return y.INSTANCE;
            case 18:
                this.$flagState.setValue(null);
                return y.INSTANCE;
            case 19:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 20:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 21:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 22:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 23:
                this.$flagState.setValue("");
                return y.INSTANCE;
            case 24:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 25:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
            case 26:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            case 27:
                this.$flagState.setValue("");
                return y.INSTANCE;
            case 28:
                this.$flagState.setValue(Boolean.FALSE);
                return y.INSTANCE;
            default:
                this.$flagState.setValue(Boolean.TRUE);
                return y.INSTANCE;
        }
    }
}
