/*
 * Shared single-argument function that ignores its argument and always returns null.
 */
package co.quanotro.hifly.ui.assets;

public final class NullFunction implements O9.c_2 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke(Object arg) {
        return null;
    }
}
