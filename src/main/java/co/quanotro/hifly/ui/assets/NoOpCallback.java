/*
 * A single shared Function1 that ignores its argument and returns null rather than Unit.INSTANCE.
 */
package co.quanotro.hifly.ui.assets;

import kotlin.jvm.functions.Function1;

public final class NoOpCallback implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
