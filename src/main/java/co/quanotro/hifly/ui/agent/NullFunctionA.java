/*
 * Shared one-argument action, reached through INSTANCE, that ignores its argument and always
 * returns null.
 */
package co.quanotro.hifly.ui.agent;

import functions.OneArgAction;

public final class NullFunctionA implements OneArgAction {
    public static final NullFunctionA INSTANCE = new NullFunctionA();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
