/*
 * Emits one list row per material. Each row's URL, selection and audio-preview flags are derived
 * from the shared player state. These values are passed, together with two remembered callbacks,
 * to com.bumptech.glide.b.
 */
package co.quanotro.hifly.ui.livev2

import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import co.quanotro.hifly.ui.livev2.bean.LiveV2Material

/**
 * "我的素材"列表项。
 */
private fun LazyListScope.materialItems(
    materials: List<LiveV2Material>,
    selectedId: String?,
    player: MediaPlayer,
    onSelectMaterial: (LiveV2Material, String) -> Unit,
    preparingUrl: MutableState<String?>,
    currentUrl: MutableState<String?>,
    preparedUrl: MutableState<String?>,
    playing: MutableState<Boolean>,
) {
    items(materials) { material ->
        val ossKey = material.ossObject?.resolvedKey() ?: ""
        // 素材未带地址时由 OSS key 拼出
        val url = material.ossObject?.url ?: ossUrl(ossKey)
        val title = material.title
        // Selection compares against the id's string form, so a null selectedId selects no row.
        val selected = selectedId == material.id.toString()
        val previewLoading = preparingUrl.value == url
        // All three URL checks must match, so a playing flag left over from another material does
        // not mark this row as playing.
        val isPlaying = currentUrl.value == url && preparedUrl.value == url && playing.value
        // Keyed on player and url so the callback keeps its identity across recompositions and is
        // rebuilt only when either changes.
        val onToggleAudio = remember(player, url) {
            { toggleMaterialAudio(player, currentUrl, playing, preparedUrl, preparingUrl, url) }
        }
        val onSelect = remember(onSelectMaterial, material, ossKey) {
            { onSelectMaterial(material, ossKey) }
        }
        com.bumptech.glide.b(
            title,
            selected,
            previewLoading,
            isPlaying,
            onToggleAudio,
            onSelect,
        )
    }
}
