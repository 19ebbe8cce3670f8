/*
 * Singleton three-argument callback that casts its entry, composer and change arguments and
 * returns B9.y.INSTANCE with no other work.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;

public final class d_2 implements O9.f_2 {
    public static final d_2 INSTANCE = new d_2();

    @Override
    public final Object c(Object entryArg, Object composerArg, Object changedArg) {
        p2.j entry = (p2.j) entryArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return B9.y.INSTANCE;
    }
}
