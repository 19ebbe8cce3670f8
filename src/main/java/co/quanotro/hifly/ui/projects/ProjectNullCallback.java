package co.quanotro.hifly.ui.projects;

import O9.c_2;

/**
 * Shared one-argument callback that ignores its input and always returns null.
 */
public final class ProjectNullCallback implements c_2 {
    public static final ProjectNullCallback INSTANCE = new ProjectNullCallback();

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
