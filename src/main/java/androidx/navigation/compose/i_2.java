/*
 * B_2 subclass that stores the content given by k_2.b() in field e.
 */
package androidx.navigation.compose;

import p2.B_2;

public final class i_2 extends B_2 {
    public static final int $stable = 8;
    public final O9.g_2 e;

    public i_2(j navigator, J0.h_2 content) {
        super(navigator);
        this.e = content;
    }
}
