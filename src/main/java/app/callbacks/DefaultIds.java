package app.callbacks;

/**
 * Holds the shared default identifier.
 */
public interface DefaultIds {

    /** A default identifier instance. */
    androidx.camera.core.impl.m0_2 DEFAULT_ID = createDefaultId();

    /**
     * Creates a default identifier backed by a fresh object.
     */
    static androidx.camera.core.impl.m0_2 createDefaultId() {
        // A fresh Object gives this default an identity that no other instance shares.
        Object instance = new Object();
        return new androidx.camera.core.impl.g_2(instance);
    }
}
