package co.quanotro.hifly.ui.user;

import O9.c_2;

/**
 * Shared one-argument callback that ignores its input and always returns null.
 */
public final class UserNullCallback implements c_2 {
    public static final UserNullCallback INSTANCE = new UserNullCallback();

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
