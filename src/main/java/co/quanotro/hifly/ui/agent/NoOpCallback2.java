package co.quanotro.hifly.ui.agent;

/** A one-argument callback that ignores the passed value and returns null. */
public final class NoOpCallback2 implements O9.c_2 {
    /**
     * A single shared instance is enough because the callback keeps no state.
     */
    public static final NoOpCallback2 INSTANCE = new NoOpCallback2();

    @Override
    public final Object invoke(Object it) {
        return null;
    }
}
