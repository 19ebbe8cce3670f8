/*
 * Builds a success handler that stores a non-null VoiceGroups result in mutableVoiceGroups and
 * then passes it to successCall. A null result does nothing.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.VoiceGroups

internal fun AssetsViewModel.voiceGroupsSuccessCallback(
    successCall: (VoiceGroups) -> Unit
): suspend (BaseResponse<*>) -> Unit = { response ->
    val resp = response.result as VoiceGroups?
    if (resp != null) {
        mutableVoiceGroups.value = resp
        successCall.invoke(resp)
    } else Unit
}
