/*
 * Singleton four-argument callback that casts its scope, entry, composer and change arguments,
 * then returns B9.y.INSTANCE without doing anything else.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;

public final class b_2 implements O9.g_2 {
    public static final b_2 INSTANCE = new b_2();

    @Override
    public final Object h(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        androidx.compose.animation.t_2 scope = (androidx.compose.animation.t_2) scopeArg;
        p2.j entry = (p2.j) entryArg;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        return B9.y.INSTANCE;
    }
}
