/*
 * Handles a failed voice-groups request by running the caller's errorBlock and returning false;
 * the loading flag is left as it is.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

internal suspend fun AssetsViewModel.voiceGroupsError(
    errorBlock: () -> Unit,
    response: BaseResponse<VoiceGroups>
): Boolean {
    errorBlock()
    return false
}
