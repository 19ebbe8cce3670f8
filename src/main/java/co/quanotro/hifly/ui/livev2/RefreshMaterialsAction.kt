/*
 * Reloads the ambience and background-music material lists and re-applies saved selections to
 * them. fetchMaterials(3) and fetchMaterials(1) run concurrently inside coroutineScope, and a
 * thrown error or unsuccessful response yields an empty list for that category without affecting
 * the other. A second state update then resolves the ids and keys stored in MMKV against the new
 * lists, so it must follow the first update.
 */
package co.quanotro.hifly.ui.livev2

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import co.quanotro.hifly.ui.livev2.api.VideoApi

class RefreshMaterialsAction(private val repository: LiveV2ViewModel) {
    suspend operator fun invoke() = coroutineScope {
        val digitalMaterialsDeferred = async {
            // runCatching also catches CancellationException; rethrowing it keeps cancellation
            // propagating instead of turning it into a null result.
            runCatching { VideoApi.api.fetchMaterials(3) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
        }
        val musicMaterialsDeferred = async {
            runCatching { VideoApi.api.fetchMaterials(1) }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
        }

        // Both requests are started before either await, so they overlap.
        val digitalMaterials = digitalMaterialsDeferred.await()
        val musicMaterials = musicMaterialsDeferred.await()

        repository.state.update { current ->
            current.copy(
                ambienceOptions = digitalMaterials?.takeIf { it.isSuccess }?.result?.list.orEmpty(),
                bgmOptions = musicMaterials?.takeIf { it.isSuccess }?.result?.list.orEmpty(),
            )
        }
        // Restore the saved ambience and background music against the fresh material lists
        repository.state.update { current ->
            val ambience = repository.resolveMaterial(
                LiveV2MmkvHolder.getMmkv().decodeString("ambience_id", "none").orEmpty(),
                LiveV2MmkvHolder.getMmkv().decodeString("ambience_key", "").orEmpty(),
                current.ambienceOptions,
                LiveV2MmkvHolder.getMmkv().containsKey("ambience_id"),
            )
            // The containsKey flag is passed because the "none" default alone cannot tell a
            // missing key from a stored "none".
            val bgm = repository.resolveMaterial(
                LiveV2MmkvHolder.getMmkv().decodeString("bgm_id", "none").orEmpty(),
                LiveV2MmkvHolder.getMmkv().decodeString("bgm_key", "").orEmpty(),
                current.bgmOptions,
                LiveV2MmkvHolder.getMmkv().containsKey("bgm_id"),
            )
            // notice is cleared on every refresh.
            current.copy(
                selectedAmbienceId = ambience.first,
                ambienceOssKey = ambience.second,
                selectedBgmId = bgm.first,
                bgmOssKey = bgm.second,
                notice = null,
            )
        }
    }
}
