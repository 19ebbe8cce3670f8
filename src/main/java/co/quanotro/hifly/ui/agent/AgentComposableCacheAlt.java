/*
 * Holds one J0.h_2, built from ContentLambdas at class initialisation and shared by every reader
 * through the static field.
 */
package co.quanotro.hifly.ui.agent;

import lambdas.ContentLambdas;

public final class AgentComposableCacheAlt {
    public static final AgentComposableCacheAlt INSTANCE = new AgentComposableCacheAlt();
    public static final J0.h_2 composable;

    static {
        ContentLambdas content = new ContentLambdas(19, (byte) 0);
        composable = new J0.h_2(328072880, content, false);
    }
}
