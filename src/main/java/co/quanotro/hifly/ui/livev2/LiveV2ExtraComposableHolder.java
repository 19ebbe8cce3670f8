/*
 * Holds one more shared ComposableLambdaHolder, built at class initialisation around
 * VideoFlowComposables(11) with a fixed key and false, next to the six in LiveV2ComposableHolder.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.VideoFlowComposables;
import app.ui.lambda.ComposableLambdaHolder;

/**
 * LiveV2ExtraComposableHolder - Composable Lambda宿主（第二部分）
 * 用于承接和复用LiveV2页面相关的Composable Lambda函数
 */
public final class LiveV2ExtraComposableHolder {
    public static final LiveV2ExtraComposableHolder INSTANCE = new LiveV2ExtraComposableHolder();

    public static final ComposableLambdaHolder sheetComposable = new ComposableLambdaHolder(854704039, new VideoFlowComposables(11), false);
}
