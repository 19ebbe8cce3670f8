/*
 * Holds one int state and a kind; each invoke writes a single value chosen by kind through j on
 * the state cast to q1_2, then returns B9.y.INSTANCE.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.q1_2;

// Writes a fixed int into the state; the value depends on kind.
public final class IntStateSetter implements O9.a_2 {
    public final int kind;
    public final androidx.compose.runtime.o0_2 setLoadingIntStateIdle;

    /**
     * The o0_2 passed here must be a q1_2 at runtime, because every branch casts it before
     * writing.
     */
    public IntStateSetter(androidx.compose.runtime.o0_2 intState, int kind) {
        this.kind = kind;
        this.setLoadingIntStateIdle = intState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 3, 6 and 9, and any kind above 10 or below 0, write 1; kinds 1, 2, 5, 7 and 10
        // write 0; kind 4 writes 2; kind 8 writes -1.
        switch (kind) {
            case 0:
                ((q1_2) setLoadingIntStateIdle).j(1);
                return B9.y.INSTANCE;
            case 1:
                ((q1_2) setLoadingIntStateIdle).j(0);
                return B9.y.INSTANCE;
            case 2:
                ((q1_2) setLoadingIntStateIdle).j(0);
                return B9.y.INSTANCE;
            case 3:
                ((q1_2) setLoadingIntStateIdle).j(1);
                return B9.y.INSTANCE;
            case 4:
                ((q1_2) setLoadingIntStateIdle).j(2);
                return B9.y.INSTANCE;
            case 5:
                ((q1_2) setLoadingIntStateIdle).j(0);
                return B9.y.INSTANCE;
            case 6:
                ((q1_2) setLoadingIntStateIdle).j(1);
                return B9.y.INSTANCE;
            case 7:
                ((q1_2) setLoadingIntStateIdle).j(0);
                return B9.y.INSTANCE;
            case 8:
                ((q1_2) setLoadingIntStateIdle).j(-1);
                return B9.y.INSTANCE;
            case 9:
                ((q1_2) setLoadingIntStateIdle).j(1);
                return B9.y.INSTANCE;
            case 10:
                ((q1_2) setLoadingIntStateIdle).j(0);
                return B9.y.INSTANCE;
            default:
                ((q1_2) setLoadingIntStateIdle).j(1);
                return B9.y.INSTANCE;
        }
    }
}
