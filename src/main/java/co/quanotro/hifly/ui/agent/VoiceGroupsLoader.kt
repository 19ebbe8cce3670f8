/*
 * Loads voice-group lists for a voice picker. An instance fetches the user's own groups from
 * ProjectRepository and writes them into the state it was given. load starts the four group
 * loaders as separate coroutines in one scope.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.fetchVoiceGroups
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroupResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VoiceGroupsLoader(
    private val myGroups: MutableState<List<TtsVoiceGroup>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only a successful response updates the state: a null result is stored as an empty list, and
     * a failed response leaves the state as it was.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val resp = ProjectRepository.fetchVoiceGroups()
        if (resp.isSuccess) {
            val list = resp.result as TtsVoiceGroupResponse?
            myGroups.value = list?.list ?: emptyList()
        }
    }

    companion object {
        /**
         * Loads the voice picker's four group lists side by side in scope (mine, public, market,
         * favourites); each setter gets its list once loaded. A failed load leaves its list empty.
         */
        fun load(
            scope: CoroutineScope,
            setMyGroups: (List<TtsVoiceGroup>) -> Unit,
            setPublicGroups: (List<TtsVoiceGroup>) -> Unit,
            setMarketGroups: (List<TtsVoiceGroup>) -> Unit,
            setFavoriteGroups: (List<TtsVoiceGroup>) -> Unit,
        ) {
            // Each loader writes into its own fresh state, and runCatching keeps any exception
            // from escaping the coroutine; the setter is called with whatever the state holds
            // afterwards.
            fun launchInto(set: (List<TtsVoiceGroup>) -> Unit, block: suspend (MutableState<List<TtsVoiceGroup>>) -> Unit) {
                scope.launch {
                    val state = mutableStateOf<List<TtsVoiceGroup>>(emptyList())
                    runCatching { block(state) }
                    set(state.value)
                }
            }
            // The four coroutines run independently, so the setters may be called in any order.
            launchInto(setMyGroups) { VoiceGroupsLoader(it).invoke(scope) }
            launchInto(setPublicGroups) { loadPublicGroupsCoroutine(it) }
            launchInto(setMarketGroups) { LoadVoiceGroupsLambda(it).invoke() }
            launchInto(setFavoriteGroups) { loadFavoriteGroups(it) }
        }
    }
}
