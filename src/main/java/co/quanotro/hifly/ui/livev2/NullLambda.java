package co.quanotro.hifly.ui.livev2;

import functions.OneArgAction;

/**
 * A shared, stateless callback that returns null for every input.
 */
public final class NullLambda implements OneArgAction {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Object invoke(Object value) {
        return null;
    }
}
