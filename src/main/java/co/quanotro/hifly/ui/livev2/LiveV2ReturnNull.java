/*
 * Singleton Function1 that keeps no state and returns null for every input, including null.
 */
package co.quanotro.hifly.ui.livev2;

import kotlin.jvm.functions.Function1;

public final class LiveV2ReturnNull
implements Function1 {
    public static final LiveV2ReturnNull INSTANCE = new LiveV2ReturnNull();

    @Override
    public final Object invoke(Object object) {
        return null;
    }
}
