/*
 * Exposes one shared ComposableLambdaHolder, built once at class load from a VideoFlowComposables
 * instance and a fixed key, so every caller reuses the same holder.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

public final class LiveV2ComposableCache {
    public static final LiveV2ComposableCache INSTANCE = new LiveV2ComposableCache();
    public static final ComposableLambdaHolder composable = new ComposableLambdaHolder(-1052486611, new VideoFlowComposables(7), false);
}
