/*
 * Same shape as the A holder, but the shared ComposableLambdaHolder wraps VideoFlowComposables(3)
 * and uses a different fixed integer.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

public final class AgentComposableHolderB {
    public static final AgentComposableHolderB INSTANCE = (AgentComposableHolderB)(new AgentComposableHolderB());
    public static final ComposableLambdaHolder composable = new ComposableLambdaHolder(1261729833, new VideoFlowComposables(3), false);
}
