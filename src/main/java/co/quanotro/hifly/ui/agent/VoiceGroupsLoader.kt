package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import api.ProjectRepository
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroupResponse
import kotlinx.coroutines.CoroutineScope

class VoiceGroupsLoader(
    private val myGroups: MutableState<List<TtsVoiceGroup>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resp = ProjectRepository.fetchVoiceGroups()
        // On failure the current groups are left as they are. A success with no result clears them
        // to an empty list.
        if (resp.isSuccess) {
            val list = resp.result as TtsVoiceGroupResponse?
            myGroups.value = list?.list ?: emptyList()
        }
    }
}
