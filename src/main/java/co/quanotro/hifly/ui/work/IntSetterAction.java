/*
 * When invoked, casts stateHolder to androidx.compose.runtime.q1_2 and calls its j method with the
 * index captured at construction.
 */
package co.quanotro.hifly.ui.work;

public final class IntSetterAction implements functions.NoArgAction {
    public final int kind;
    public final int index;
    public final androidx.compose.runtime.o0_2 stateHolder;

    /**
     * Parameter order is index, stateHolder, kind, which differs from the order the fields are
     * declared in.
     */
    public IntSetterAction(int index, androidx.compose.runtime.o0_2 stateHolder, int kind) {
        this.kind = kind;
        this.index = index;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so kind never changes the outcome; a holder that is
        // not a q1_2 throws ClassCastException in either branch.
        switch (this.kind) {
            case 0:
                ((androidx.compose.runtime.q1_2) this.stateHolder).j(this.index);
                return core.Unit.INSTANCE;
            default:
                ((androidx.compose.runtime.q1_2) this.stateHolder).j(this.index);
                return core.Unit.INSTANCE;
        }
    }
}
