/*
 * Handles a click on one recommended video. invoke passes the stored RecommendVideo to the onClick
 * callback and returns Unit. Both caseIndex branches do the same thing, so caseIndex has no
 * effect.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.bean.RecommendVideo;

import core.Unit;

public final class VideoClickAction implements functions.NoArgAction {
    public final int caseIndex;
    public final functions.OneArgAction onClick;
    public final RecommendVideo video;

    public VideoClickAction(functions.OneArgAction oneArgAction, RecommendVideo recommendVideo, int i) {
        this.caseIndex = i;
        this.onClick = oneArgAction;
        this.video = recommendVideo;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        RecommendVideo recommendVideo = this.video;
        functions.OneArgAction oneArgAction = this.onClick;
        switch (i) {
            case 0:
                // The value returned by onClick is ignored.
                oneArgAction.invoke(recommendVideo);
                return Unit.INSTANCE;
            default:
                oneArgAction.invoke(recommendVideo);
                return Unit.INSTANCE;
        }
    }
}
