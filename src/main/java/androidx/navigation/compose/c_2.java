/*
 * Holds one shared J0.h_2 built around the no-op b_2 callback.
 */
package androidx.navigation.compose;

public final class c_2 {
    public static final c_2 INSTANCE = new c_2();
    public static final J0.h_2 a = new J0.h_2(127448943, b_2.INSTANCE, false);
}
