/*
 * Shared one-argument callback that ignores its input and returns null.
 */
package co.quanotro.hifly.ui.agent;

public final class EmptyCallback implements O9.c_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
