/*
 * Stateless singleton one-argument function that returns null for any input, reached through
 * INSTANCE.
 */
package co.quanotro.hifly.ui.user;

import kotlin.jvm.functions.Function1;

public final class UserNullCallback implements Function1<Object, Object> {
    public static final UserNullCallback INSTANCE = new UserNullCallback();

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
