package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import co.quanotro.hifly.ui.assets.api.AssetsRepository

/**
 * Fills in the voices of one group and ends its loading mark.
 */
class LoadGroupVoicesCoroutine(
    private val group: LiveV2VoiceGroup,
    private val viewModel: LiveV2ViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Public groups already carry their voices; other groups are fetched.
        val voices: List<LiveV2Voice> = if (group.isPublic) {
            group.voices
        } else {
            // A thrown error and an unsuccessful response both end in an empty list, and the group
            // still stops loading.
            val response = runCatching { AssetsRepository.ttsVoices(group.id, 0, 0) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            val voiceList: List<VoiceList>? = (response?.takeIf { it.isSuccess }?.result as Voices?)?.list
            // Only ready voices (status 2) are kept. A blank display_name falls back to name, and a
            // missing previewUrl becomes an empty string.
            voiceList.orEmpty()
                .filter { it.status == 2 }
                .map { voice ->
                    LiveV2Voice(
                        voice.id.toLong(),
                        voice.display_name.ifBlank { voice.name },
                        voice.name,
                        voice.preview_text,
                        false,
                        voice.group_id,
                        voice.group_title,
                        voice.group_cover_url,
                        voice.previewUrl ?: "",
                        voice.voice_parameters,
                    )
                }
        }
        // update may rerun this lambda when the state changes concurrently, so it only derives new
        // state from its argument.
        viewModel.state.update { state ->
            val withVoices = { item: LiveV2VoiceGroup ->
                if (item.id == group.id) item.copy(voices = voices) else item
            }
            // Only the list matching isPublic is rewritten, and entries are matched by id.
            state.copy(
                voiceGroups = if (group.isPublic) state.voiceGroups else state.voiceGroups.map(withVoices),
                publicVoiceGroups = if (group.isPublic) state.publicVoiceGroups.map(withVoices) else state.publicVoiceGroups,
                voiceGroupLoadingIds = state.voiceGroupLoadingIds - group.id.toString(),
            )
        }
    }
}
