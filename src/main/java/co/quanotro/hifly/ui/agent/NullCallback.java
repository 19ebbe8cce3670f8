/*
 * Shared stateless callback that ignores its argument and always returns null.
 */
package co.quanotro.hifly.ui.agent;

public final class NullCallback implements functions.OneArgAction {

    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
