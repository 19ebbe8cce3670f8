/*
 * Creates three shared composable lambdas once at class load and keeps them in static fields for
 * reuse.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.VideoFlowComposables;
import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;
import app.ui.lambda.ComposableLambdaHolder;

public final class WorkPagerLambdas {
    public static final WorkPagerLambdas INSTANCE = new WorkPagerLambdas();
    public static final ComposableLambdaHolder headerLambda;
    public static final ComposableLambdaHolder itemLambda;
    public static final ComposableLambdaHolder footerLambda;

    static {
        // The header comes from ComposableLambdaSwitch id 16, while item and footer use
        // VideoFlowComposables ids 18 and 19; each holder gets its own fixed key and false as the
        // third argument.
        ComposableLambdaSwitch composableLambdaSwitch = new ComposableLambdaSwitch(16);
        headerLambda = new ComposableLambdaHolder(-49274353, composableLambdaSwitch, false);
        VideoFlowComposables videoFlowComposables = new VideoFlowComposables(18);
        itemLambda = new ComposableLambdaHolder(1762090181, videoFlowComposables, false);
        VideoFlowComposables videoFlowComposables1 = new VideoFlowComposables(19);
        footerLambda = new ComposableLambdaHolder(925295238, videoFlowComposables1, false);
    }
}
