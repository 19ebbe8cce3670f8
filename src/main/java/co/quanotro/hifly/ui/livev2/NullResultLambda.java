package co.quanotro.hifly.ui.livev2;

import functions.OneArgAction;

/**
 * Stateless OneArgAction that ignores its argument and always returns null. Use the shared
 * INSTANCE.
 */
public final class NullResultLambda implements OneArgAction {
    public static final NullResultLambda INSTANCE = new NullResultLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
