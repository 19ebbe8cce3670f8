/*
 * Builds a voice-clone request from one uploaded key and the chosen group, sends it through
 * AssetsRepository.ttsVoicesClone, and passes the outcome through handleResponse to the caller's
 * callbacks. Each callback runs after the view model's loading flag is cleared.
 */
package co.quanotro.hifly.ui.assets.viewmodel

import co.quanotro.hifly.ui.assets.bean.VoiceClone
import co.quanotro.hifly.ui.assets.bean.WithGroup
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.ui.assets.api.AssetsRepository

internal suspend fun AssetsViewModel.createCloneCoroutine(
    voiceOssKey: String,
    languagesCode: List<String>,
    level: Int,
    ttsModel: Int,
    voiceName: String,
    groupId: String,
    groupName: String,
    errorBlock: () -> Unit,
    successCall: () -> Unit
) {
    val ossKeys = listOf(voiceOssKey)
    var finalGroupId : Int? = null
    var finalGroupName : String? = null
    // An empty groupId leaves group_id null. Otherwise toInt() parses it, so "12" gives 12, while
    // non-numeric text throws NumberFormatException.
    if (groupId.isNotEmpty()){
        finalGroupId = groupId.toInt()
    }
    // A new group title is only sent when no existing group is chosen
    if (groupId.isEmpty()) {
        finalGroupName = groupName
    }

   val withGroup = WithGroup(group_id = finalGroupId, new_group_title = finalGroupName)

    val param =  VoiceClone(ossKeys, languagesCode, level, null, ttsModel, voiceName, withGroup)
    handleResponse(AssetsRepository.ttsVoicesClone(param),
        {
            BaseViewModel.setLoading(this@createCloneCoroutine, false)
            errorBlock.invoke()
            false
        },successAction@{ data->
            if (data.result==null){
                return@successAction
            }
            BaseViewModel.setLoading(this@createCloneCoroutine, false)
            successCall.invoke()
        })
}
