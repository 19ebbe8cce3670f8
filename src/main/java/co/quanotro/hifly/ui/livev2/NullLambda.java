/*
 * A shared one-argument function that ignores its input and always returns null. INSTANCE is its
 * single shared object.
 */
package co.quanotro.hifly.ui.livev2;

import kotlin.jvm.functions.Function1;

public final class NullLambda implements Function1 {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
