package co.quanotro.hifly.ui.agent.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.DigitalHumanDetailResponse

internal fun SceneListViewModel.digitalHumanDetailHandler(
    response: BaseResponse<*>, avatarId: Int?, sceneId: String?, segmentId: String?, human: DigitalHuman
) {
    // A null result leaves detail null, and that null is still stored in digitalHuman.
    val detail = (response.result as DigitalHumanDetailResponse?)?.digital_human
    digitalHuman.value = detail
    // Video size wins over the plain size, and each axis falls back on its own, so w and h can
    // come from different fields.
    val w = detail?.video_width ?: detail?.width
    val h = detail?.video_height ?: detail?.height

    // The annotation is skipped unless both sides resolve. setAvatar runs either way, for a
    // known scene.
    if (w != null && h != null) {
        putAnnotation(avatarId, w, h)
    }

    setAvatar(sceneId ?: return, segmentId, human)
}
