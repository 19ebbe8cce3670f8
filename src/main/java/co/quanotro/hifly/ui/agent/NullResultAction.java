/*
 * Stateless Function1 shared through INSTANCE that ignores its argument and returns null for any
 * input.
 */
package co.quanotro.hifly.ui.agent;

import kotlin.jvm.functions.Function1;

public final class NullResultAction implements Function1 {

    public static final NullResultAction INSTANCE = new NullResultAction();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
