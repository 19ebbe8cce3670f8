/*
 * Holds one shared composable lambda, built once at class load from ComposableLambdaSwitch kind 4
 * and wrapped in a ComposableLambdaHolder.
 */
package co.quanotro.hifly.ui.home;

import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;

import app.ui.lambda.ComposableLambdaHolder;

public final class HomeComposables {
    public static final HomeComposables INSTANCE = new HomeComposables();
    public static final ComposableLambdaHolder content;

    static {
        ComposableLambdaSwitch lambda = new ComposableLambdaSwitch(4);
        content = new ComposableLambdaHolder(-463960792, lambda, false);
    }
}
