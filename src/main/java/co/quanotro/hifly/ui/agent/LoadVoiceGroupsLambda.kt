/*
 * Fetches TTS voice groups and stores their list in the given state, using an empty list when the
 * result or its list is null.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getTtsVoiceGroups

class LoadVoiceGroupsLambda(private val marketGroups: MutableState<List<TtsVoiceGroup>>) {
    suspend operator fun invoke() {
        val response = ProjectRepository.getTtsVoiceGroups()
        // On a failed response the state keeps its previous value.
        if (response.isSuccess) {
            val result = response.result
            marketGroups.value = result?.list ?: emptyList<TtsVoiceGroup>()
        }
    }
}
