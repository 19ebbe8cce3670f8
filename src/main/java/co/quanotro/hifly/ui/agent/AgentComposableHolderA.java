/*
 * Creates one shared ComposableLambdaHolder at class load, wrapping VideoFlowComposables(2) with a
 * fixed integer and false, exposed as composable.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

public final class AgentComposableHolderA {
    public static final AgentComposableHolderA INSTANCE = (AgentComposableHolderA)(new AgentComposableHolderA());
    public static final ComposableLambdaHolder composable = new ComposableLambdaHolder(1747935731, new VideoFlowComposables(2), false);
}
