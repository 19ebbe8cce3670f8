/*
 * Holds one shared composable lambda built once at class load from VideoFlowComposables id 17,
 * beside ids 16, 18 and 19 used in the other holders.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

public final class WorkTabLambdas {
    public static final WorkTabLambdas INSTANCE = new WorkTabLambdas();
    public static final ComposableLambdaHolder lambda;

    static {
        VideoFlowComposables videoFlowComposables = new VideoFlowComposables(17);
        lambda = new ComposableLambdaHolder(-353521739, videoFlowComposables, false);
    }
}
