/*
 * Writes one fixed value into a state object from the Compose runtime each time it is invoked,
 * with the value picked by the variant given at construction. Depending on the variant, the value
 * is TRUE or FALSE, an Integer from 0 to 3, a ButtonStyle constant or null. The state's expected
 * type must therefore fit the variant chosen. The result is always the unit value.
 */
package co.quanotro.hifly.ui.agent;

public final class StateResetAction implements O9.a_2 {
    /**
     * Values 0 to 28 each have a case. Any other value goes to default, which writes FALSE just as
     * 25, 26 and 27 do.
     */
    public final int variant;
    public final androidx.compose.runtime.q0_2 state;

    public StateResetAction(int i10, androidx.compose.runtime.q0_2 q0) {
        this.variant = i10;
        this.state = q0;
    }

    @Override
    public final Object invoke() {
        // Shared locals for the FALSE value that several cases write and for the returned unit.
        Boolean bool = Boolean.FALSE;
        B9.y unit = B9.y.INSTANCE;
        switch (this.variant) {
            default:
                this.state.setValue(bool);
                return unit;
            case 28:
                // Variant 28 is the only one that writes TRUE.
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                this.state.setValue(bool);
                return unit;
            case 26:
                this.state.setValue(bool);
                return unit;
            case 25:
                this.state.setValue(bool);
                return unit;
            case 24:
                // Integer values are autoboxed. Variants 2, 5, 10, 14, 18, 21 and 24 write 1,
                // variants 4, 9, 17, 20 and 23 write 0, and variants 0, 3, 6 and 13 write 2.
                this.state.setValue(1);
                return unit;
            case 23:
                this.state.setValue(0);
                return unit;
            case 22:
                // ButtonStyle constants appear only here (PRIMARY) and in variant 19 (OUTLINE).
                this.state.setValue(ButtonStyle.PRIMARY);
                return unit;
            case 21:
                this.state.setValue(1);
                return unit;
            case 20:
                this.state.setValue(0);
                return unit;
            case 19:
                this.state.setValue(ButtonStyle.OUTLINE);
                return unit;
            case 18:
                this.state.setValue(1);
                return unit;
            case 17:
                this.state.setValue(0);
                return unit;
            case 16:
                // Null is written by variants 1, 7, 11, 12, 15 and 16.
                this.state.setValue(null);
                return unit;
            case 15:
                this.state.setValue(null);
                return unit;
            case 14:
                this.state.setValue(1);
                return unit;
            case 13:
                this.state.setValue(2);
                return unit;
            case 12:
                this.state.setValue(null);
                return unit;
            case 11:
                this.state.setValue(null);
                return unit;
            case 10:
                this.state.setValue(1);
                return unit;
            case 9:
                this.state.setValue(0);
                return unit;
            case 8:
                // Variant 8 is the only one that writes 3.
                this.state.setValue(3);
                return unit;
            case 7:
                this.state.setValue(null);
                return unit;
            case 6:
                this.state.setValue(2);
                return unit;
            case 5:
                this.state.setValue(1);
                return unit;
            case 4:
                this.state.setValue(0);
                return unit;
            case 3:
                this.state.setValue(2);
                return unit;
            case 2:
                this.state.setValue(1);
                return unit;
            case 1:
                this.state.setValue(null);
                return unit;
            case 0:
                this.state.setValue(2);
                return unit;
        }
    }
}
