/*
 * Works as a no-argument callback that opens a fresh creation form for one template, clearing
 * every form value it holds through the shared Compose state holders.
 */
package co.quanotro.hifly.ui.work

import co.quanotro.hifly.ui.work.api.CoverTemplate
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class StartCreateAction(
    private val displayList: List<CoverTemplate>,
    private val previewIndex: MutableIntState,
    private val selected: MutableState<CoverTemplate?>,
    private val editMode: MutableState<Boolean>,
    private val slots: MutableState<List<String>>,
    private val content: MutableState<String>,
    private val photo: MutableState<CoverPhoto>,
    private val pendingSessionPhoto: MutableState<CoverPhoto>,
    private val page: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The template at the preview index comes first; an out-of-range index falls back to the
        // current selection, and with neither the call does nothing.
        val t = displayList.getOrNull(previewIndex.intValue) ?: selected.value ?: return
        selected.value = t
        editMode.value = false
        slots.value = initialSlotValues(t.slots)
        content.value = ""
        photo.value = CoverPhoto()
        pendingSessionPhoto.value = CoverPhoto()
        page.value = "form"
    }
}
