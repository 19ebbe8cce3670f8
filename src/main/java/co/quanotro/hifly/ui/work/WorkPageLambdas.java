/*
 * Holds one shared composable lambda, built once at class load from VideoFlowComposables id 16 and
 * wrapped with a fixed key.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

public final class WorkPageLambdas {
    public static final WorkPageLambdas INSTANCE = new WorkPageLambdas();
    public static final ComposableLambdaHolder lambda;

    static {
        VideoFlowComposables videoFlowComposables = new VideoFlowComposables(16);
        lambda = new ComposableLambdaHolder(1045519060, videoFlowComposables, false);
    }
}
