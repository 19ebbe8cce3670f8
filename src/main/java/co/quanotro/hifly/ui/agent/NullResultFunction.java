/*
 * Shared one-argument function that ignores its argument and returns null for any input, null
 * included.
 */
package co.quanotro.hifly.ui.agent;

import kotlin.jvm.functions.Function1;

public final class NullResultFunction implements Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return null;
    }
}
