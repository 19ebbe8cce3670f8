package co.quanotro.hifly.ui.livev2

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import materialapi.VideoApi

class RefreshMaterialsAction(private val repository: LiveV2Repository) {
    /**
     * Both fetches start before either is awaited, and coroutineScope returns only after both
     * finish.
     */
    suspend operator fun invoke() = coroutineScope {
        val digitalMaterialsDeferred = async {
            // A thrown fetch becomes null, so one failing list cannot cancel the other.
            runCatching { VideoApi.fetchMaterials(3) }
                .getOrNull()
        }
        val musicMaterialsDeferred = async {
            runCatching { VideoApi.fetchMaterials(1) }
                .getOrNull()
        }

        val digitalMaterials = digitalMaterialsDeferred.await()
        val musicMaterials = musicMaterialsDeferred.await()

        // A failed call or unsuccessful response replaces that list with an empty one; old entries
        // are not kept.
        repository.state.update { current ->
            current.copy(
                digitalMaterials = digitalMaterials?.takeIf { it.isSuccess() }?.result?.list.orEmpty(),
                musicMaterials = musicMaterials?.takeIf { it.isSuccess() }?.result?.list.orEmpty(),
            )
        }
        // Restore the saved ambience and background music against the fresh material lists
        repository.state.update { current ->
            val ambience = repository.resolveMaterial(
                id = LiveV2MmkvHolder.mmkv.h("ambience_id", "none").orEmpty(),
                key = LiveV2MmkvHolder.mmkv.h("ambience_key", "").orEmpty(),
                materials = current.digitalMaterials,
                isSaved = LiveV2MmkvHolder.mmkv.c("ambience_id"),
            )
            // Resolved like ambience, but with the bgm keys and against the fresh music list.
            val bgm = repository.resolveMaterial(
                id = LiveV2MmkvHolder.mmkv.h("bgm_id", "none").orEmpty(),
                key = LiveV2MmkvHolder.mmkv.h("bgm_key", "").orEmpty(),
                materials = current.musicMaterials,
                isSaved = LiveV2MmkvHolder.mmkv.c("bgm_id"),
            )
            // The error message is cleared even when both lists came back empty.
            current.copy(
                selectedAmbience = ambience.first,
                selectedAmbienceKey = ambience.second,
                selectedBgm = bgm.first,
                selectedBgmKey = bgm.second,
                errorMessage = "",
            )
        }
    }
}
