/*
 * Shared singleton Function1 that ignores its argument and always returns null.
 */
package co.quanotro.hifly.ui.livev2;

import kotlin.jvm.functions.Function1;

public final class LiveV2NullFunction
implements Function1 {
    public static final LiveV2NullFunction INSTANCE = new LiveV2NullFunction();

    @Override
    public final Object invoke(Object object) {
        return null;
    }
}
