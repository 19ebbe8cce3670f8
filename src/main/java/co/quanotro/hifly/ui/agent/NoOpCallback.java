/*
 * Shared one-argument callback that ignores its argument and returns null. Use INSTANCE instead of
 * creating new instances.
 */
package co.quanotro.hifly.ui.agent;

public final class NoOpCallback implements functions.OneArgAction {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // functions.OneArgAction
    public final Object invoke(Object value) {
        return null;
    }
}
