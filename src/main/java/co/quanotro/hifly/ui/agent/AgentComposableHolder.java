/*
 * Builds two J0.h_2 instances from two ContentLambdas during class initialisation and exposes both
 * through static fields, so each is created once and shared.
 */
package co.quanotro.hifly.ui.agent;

import lambdas.ContentLambdas;

public final class AgentComposableHolder {
    public static final AgentComposableHolder INSTANCE = new AgentComposableHolder();
    public static final J0.h_2 composable;
    public static final J0.h_2 composableAlt;

    static {
        ContentLambdas content = new ContentLambdas(20, (byte) 0);
        composable = new J0.h_2(1474581264, content, false);
        ContentLambdas contentAlt = new ContentLambdas(21, (byte) 0);
        composableAlt = new J0.h_2(442638357, contentAlt, false);
    }
}
