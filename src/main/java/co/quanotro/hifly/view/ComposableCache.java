/*
 * Holds one shared placeholderContent, built once during class initialization from a
 * ComposableLambdaSwitch created with 22; the INSTANCE singleton carries no other state.
 */
package co.quanotro.hifly.view;

import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;

public final class ComposableCache {
    public static final ComposableCache INSTANCE = new ComposableCache();

    public static final J0.h_2 placeholderContent;

    static {
        ComposableLambdaSwitch content = new ComposableLambdaSwitch(22);
        placeholderContent = new J0.h_2(1174359529, content, false);
    }
}
