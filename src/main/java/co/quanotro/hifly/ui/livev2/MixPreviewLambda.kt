/*
 * Builds a mix request from the levels and track keys of a state snapshot, asks the live API for a
 * preview mix, and stores a playable URL in the view model's UI state. mixPreviewLoading is set on
 * entry and cleared on every exit, including cancellation. Blank results and failures end in a
 * toast.
 */
package co.quanotro.hifly.ui.livev2

import co.quanotro.hifly.ui.livev2.bean.LiveV2MixLevels
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixRequest
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixResult
import co.quanotro.hifly.ui.livev2.bean.LiveV2MixTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging.Logger
import network.ApiClient

private class MixPreviewLambda(
    private val repository: LiveV2ViewModel,
    private val materialKey: String,
    private val current: LiveV2UiState,
    private val ambienceKey: String,
    private val bgmKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository._uiState.update { it.copy(mixPreviewLoading = true) }
        runCatching {
            val levels: LiveV2MixLevels = current.mixLevels
            val speechTrack = LiveV2MixTrack(materialKey, levels.speech)
            // Ambience and background tracks are sent only for non-blank keys, and the sfx track,
            // a fixed key, only when selectedSfx returns a value. Speech is always sent. All
            // levels come from the snapshot passed in, not the latest state.
            val ambienceTrack = ambienceKey.takeIf { !it.isBlank() }?.let { LiveV2MixTrack(it, levels.ambience) }
            val bgmTrack = bgmKey.takeIf { !it.isBlank() }?.let { LiveV2MixTrack(it, levels.bgm) }
            val sfxTrack = if (repository.selectedSfx(current) != null) {
                LiveV2MixTrack("public/hiflys/music/sfx/mzz_8.mp3", levels.sfx)
            } else {
                null
            }
            val request = LiveV2MixRequest(speechTrack, ambienceTrack, bgmTrack, sfxTrack)
            val response = ApiClient.liveV2Api.mixPreview(request)
            // A non-success response is turned into an exception so that it reaches onFailure
            // carrying its message.
            if (!response.isSuccess()) {
                throw IllegalStateException(response.message.toString())
            }
            (response.result as LiveV2MixResult?)?.ossKey ?: ""
        }.onSuccess { key ->
            if (key.isBlank()) {
                repository.showToast("试听生成失败，请稍后重试")
            } else {
                repository._uiState.update {
                    // Turn the returned key into a playable URL
                    val url = if (key.startsWith("http://") || key.startsWith("https://")) {
                        key
                    } else if (key.startsWith("//")) {
                        "https:" + key
                    } else {
                        "https://shortvideo-cdn.example/" + key.removePrefix("/").removePrefix("public/")
                    }
                    it.copy(mixPreviewUrl = url)
                }
            }
        }.onFailure { e ->
            if (e is CancellationException) {
                repository._uiState.update { it.copy(mixPreviewLoading = false) }
                throw e
            }
            Logger.tag("LiveV2").e("mix preview failed", e)
            repository.showToast("试听生成失败，请稍后重试")
        }
        repository._uiState.update { it.copy(mixPreviewLoading = false) }
    }
}
