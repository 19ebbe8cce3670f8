/*
 * Stateless one-argument action shared via INSTANCE; whatever it receives, including null, it
 * returns null.
 */
package co.quanotro.hifly.ui.agent;

import functions.OneArgAction;

public final class NullFunctionB implements OneArgAction {
    public static final NullFunctionB INSTANCE = new NullFunctionB();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
