/*
 * Fetches the public voice groups and stores them in `publicGroups`. A failed response keeps the
 * old value, and a success with no result stores an empty list.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.fetchPublicVoiceGroups
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup

suspend fun loadPublicGroupsCoroutine(publicGroups: MutableState<List<TtsVoiceGroup>>) {
    val response = ProjectRepository.fetchPublicVoiceGroups()
    if (response.isSuccess) {
        publicGroups.value = response.result?.list ?: emptyList<TtsVoiceGroup>()
    }
}
