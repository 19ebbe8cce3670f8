/*
 * Callback that holds two compose state holders and, when a() runs, passes them in constructor
 * order to VoiceSelector.resetSelection for kind 0 or to k_2.r for any other kind.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.P_2;
import androidx.compose.runtime.q0_2;
import coil3.network.k_2;

public final class PairRunnable implements P_2 {

    public final int kind;
    public final q0_2 first;
    public final q0_2 second;

    public PairRunnable(q0_2 first, q0_2 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }
    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                VoiceSelector.resetSelection(this.first, this.second);
                break;
            default:
                k_2.r(this.first, this.second);
                break;
        }
    }
}
