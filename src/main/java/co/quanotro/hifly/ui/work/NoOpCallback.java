/*
 * A stateless callback that ignores its argument and returns null, so the single INSTANCE can be
 * shared by every caller.
 */
package co.quanotro.hifly.ui.work;

public final class NoOpCallback implements functions.OneArgAction {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        return null;
    }
}
