/*
 * Shared one-argument callback that ignores its argument and returns null; reuse INSTANCE instead
 * of creating new ones.
 */
package co.quanotro.hifly.ui.work;

import functions.OneArgAction;

public final class NoOpFunction implements OneArgAction {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
