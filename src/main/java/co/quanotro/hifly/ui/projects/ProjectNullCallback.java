/*
 * Stateless singleton one-argument function that ignores its input and returns null on every call,
 * including for a null argument.
 */
package co.quanotro.hifly.ui.projects;

import kotlin.jvm.functions.Function1;

public final class ProjectNullCallback implements Function1<Object, Object> {
    public static final ProjectNullCallback INSTANCE = new ProjectNullCallback();

    @Override
    public Object invoke(Object obj) {
        return null;
    }
}
