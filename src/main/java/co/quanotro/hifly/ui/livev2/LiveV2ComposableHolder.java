/*
 * Holds six shared ComposableLambdaHolder objects, all built once during class initialisation from
 * a fixed int key, a wrapper and false. Three wrap VideoFlowComposables (arguments 8, 9 and 10)
 * and three wrap ComposableLambdaSwitch (5, 6 and 7). Every reader of a field gets the same
 * object. LiveV2ExtraComposableHolder continues the VideoFlowComposables sequence with 11.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.VideoFlowComposables;
import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;
import app.ui.lambda.ComposableLambdaHolder;

/**
 * LiveV2ComposableHolder - Composable Lambda宿主
 * 用于承接和复用LiveV2页面相关的Composable Lambda函数
 */
public final class LiveV2ComposableHolder {
    public static final LiveV2ComposableHolder INSTANCE = new LiveV2ComposableHolder();

    public static final ComposableLambdaHolder backButtonComposable = new ComposableLambdaHolder(162045558, new VideoFlowComposables(8), false);

    public static final ComposableLambdaHolder closeButtonComposable = new ComposableLambdaHolder(474415696, new VideoFlowComposables(9), false);

    public static final ComposableLambdaHolder emptyStateComposable = new ComposableLambdaHolder(-361431644, new ComposableLambdaSwitch(5), false);

    public static final ComposableLambdaHolder loadingComposable = new ComposableLambdaHolder(-795395325, new ComposableLambdaSwitch(6), false);

    public static final ComposableLambdaHolder errorComposable = new ComposableLambdaHolder(-2068504569, new ComposableLambdaSwitch(7), false);

    public static final ComposableLambdaHolder playerControlsComposable = new ComposableLambdaHolder(-827475347, new VideoFlowComposables(10), false);
}
