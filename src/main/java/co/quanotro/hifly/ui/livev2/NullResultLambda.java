package co.quanotro.hifly.ui.livev2;

import kotlin.jvm.functions.Function1;

/**
 * Stateless Function1 that ignores its argument and always returns null. Use the shared
 * INSTANCE.
 */
public final class NullResultLambda implements Function1 {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
