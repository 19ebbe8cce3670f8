/*
 * Builds three static h_2 values at class load: the item one from ComposableLambdaSwitch index 13,
 * and the list and footer ones from VideoFlowComposables indexes 14 and 15, each with its own
 * fixed integer key.
 */
package co.quanotro.hifly.ui.user;

import J0.h_2;

import co.quanotro.hifly.VideoFlowComposables;
import co.quanotro.hifly.ui.assets.ComposableLambdaSwitch;

public final class UserComposables {
    public static final UserComposables INSTANCE = new UserComposables();
    public static final h_2 userFooterLambda;
    public static final h_2 userItemLambda;
    public static final h_2 userListLambda;

    static {
        // Index 13 follows the 9 to 12 used by ProjectComposables.
        ComposableLambdaSwitch composableLambdaSwitch = new ComposableLambdaSwitch(13);
        userItemLambda = new h_2(-1010021210, composableLambdaSwitch, false);
        VideoFlowComposables videoFlowComposables = new VideoFlowComposables(14);
        userListLambda = new h_2(633950812, videoFlowComposables, false);
        VideoFlowComposables videoFlowComposables2 = new VideoFlowComposables(15);
        userFooterLambda = new h_2(810279069, videoFlowComposables2, false);
    }
}
