/*
 * Creates three J0.h_2 values once during class initialization, each wrapping a content object
 * with its own fixed int and false, and keeps them in static fields for reuse.
 */
package co.quanotro.hifly.ui.assets;

import co.quanotro.hifly.VideoFlowComposables;

import app.ui.dispatch.DispatchLambda;

public final class AssetsLambdaHolder {
    public static final AssetsLambdaHolder INSTANCE = new AssetsLambdaHolder();
    public static final J0.h_2 lambda;
    public static final J0.h_2 secondLambda;
    public static final J0.h_2 thirdLambda;

    static {
        // DispatchLambda is selected by case 29, and the other two by VideoFlowComposables cases 5
        // and 6.
        DispatchLambda content = new DispatchLambda(29, (byte) 0);
        lambda = new J0.h_2(-158746045, content, false);
        VideoFlowComposables secondContent = new VideoFlowComposables(5);
        secondLambda = new J0.h_2(-657283123, secondContent, false);
        VideoFlowComposables thirdContent = new VideoFlowComposables(6);
        thirdLambda = new J0.h_2(-172646292, thirdContent, false);
    }
}
