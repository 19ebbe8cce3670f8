/*
 * Shared J0.h_2 around the no-op d_2 callback, which o_2 uses as its default content.
 */
package androidx.navigation.compose;

public final class e_2 {
    public static final e_2 INSTANCE = new e_2();
    public static final J0.h_2 a = new J0.h_2(-1092249270, d_2.INSTANCE, false);
}
