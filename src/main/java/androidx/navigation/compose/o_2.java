/*
 * B_2 subclass that p_2 creates. It holds an L_2 built from (7, false, false), and its content is
 * e_2's no-op callback.
 */
package androidx.navigation.compose;

import androidx.compose.ui.window.L_2;

import p2.B_2;

public final class o_2 extends B_2 implements p2.f_2 {
    public static final int $stable = 8;
    public final J0.h_2 f;
    public final L_2 e;

    public o_2(p_2 navigator) {
        super(navigator);
        this.e = new L_2(7, false, false);
        this.f = e_2.a;
    }
}
