/*
 * E_2 subclass that only forwards its navigator to the superclass; g_2 creates it.
 */
package androidx.navigation.compose;

import p2.E_2;
import p2.H_2;

public final class f_2 extends E_2 {
    public static final int $stable = 8;

    public f_2(H_2 navigator) {
        super(navigator);
    }
}
