/*
 * Fetches single voices and voice groups at the same time and writes both lists into the
 * repository state in one update.
 */
package co.quanotro.hifly.ui.livev2

import api.Api
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

internal suspend fun LiveV2Repository.loadVoiceGroups() = coroutineScope {
    val voices = async { Api.service.getVoiceGroups(isGroup = false) }
    val groups = async { Api.service.getVoiceGroups(isGroup = true) }
    
    // Both calls are already running; if either throws, coroutineScope cancels the other and
    // rethrows.
    val voiceResponse = voices.await()
    val groupResponse = groups.await()
    
    _state.update {
        // A null or unsuccessful response gives an empty list for that side only, so one failed
        // call leaves the other list intact.
        it.copy(
            voices = voiceResponse?.takeIf { response -> response.isSuccess }
                ?.result
                ?.list
                .orEmpty()
                .map { item -> item.toVoiceGroup(isGroup = false) },
            groups = groupResponse?.takeIf { response -> response.isSuccess }
                ?.result
                ?.list
                .orEmpty()
                .map { item -> item.toVoiceGroup(isGroup = true) },
        )
    }
}
