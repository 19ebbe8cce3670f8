/*
 * Holds one J0.h_2, built from ContentLambdas when the class initialises, so every reader shares
 * that instance through the static field.
 */
package co.quanotro.hifly.ui.agent;

import lambdas.ContentLambdas;

public final class AgentComposableCache {
    public static final AgentComposableCache INSTANCE = new AgentComposableCache();
    public static final J0.h_2 composable;

    static {
        ContentLambdas content = new ContentLambdas(18, (byte) 0);
        composable = new J0.h_2(1577128013, content, false);
    }
}
