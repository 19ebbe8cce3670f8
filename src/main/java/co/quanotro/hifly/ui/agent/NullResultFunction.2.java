/*
 * One-argument action with a single shared INSTANCE that discards its input and returns null on
 * every call.
 */
package co.quanotro.hifly.ui.agent;

import functions.OneArgAction;

public final class NullResultFunction implements OneArgAction {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Object invoke(Object o) {
        return null;
    }
}
