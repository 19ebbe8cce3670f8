/*
 * Stateless shared callback that ignores its argument and always returns null; reuse INSTANCE
 * rather than creating new objects.
 */
package co.quanotro.hifly.ui.work;

public final class NullReturningFunction implements functions.OneArgAction {
    public static final NullReturningFunction INSTANCE = new NullReturningFunction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
