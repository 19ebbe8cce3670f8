/*
 * Builds the handler that opens the edit form. It seeds edit mode, slots, photo, content, ratio
 * and the selected template from the current result, or from the selected template when there is
 * no result. The page switches to "form" last.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.ui.work.api.CoverTemplate

/** AICoverPage 的 openEdit：进入封面编辑表单。 */
fun AICoverPageOpenEditRef(
    editMode: MutableState<Boolean>,
    result: MutableState<CoverTemplate?>,
    selected: MutableState<CoverTemplate?>,
    slots: MutableState<List<CoverSlot>>,
    photoByCoverId: MutableMap<String, CoverPhoto>,
    pendingSessionPhoto: MutableState<CoverPhoto>,
    photo: MutableState<CoverPhoto>,
    content: MutableState<String>,
    ratio: MutableState<String>,
    templates: MutableState<List<CoverTemplate>>,
    page: MutableState<String>,
): () -> Unit = {
    editMode.value = true
    val source = result.value ?: selected.value
    slots.value = copySlots(source?.slots ?: selected.value?.slots)
    val nextPhoto = resolvePhoto(photoByCoverId, pendingSessionPhoto, photo, source)
    photo.value = nextPhoto
    pendingSessionPhoto.value = nextPhoto
    if (!source?.id.isNullOrBlank() &&
        (!nextPhoto.path.isBlank() || !nextPhoto.key.isBlank())) {
        // The photo is remembered under the cover id only when the source has an id and the photo
        // has a path or key, so empty photos are never stored.
        savePhoto(photoByCoverId, pendingSessionPhoto, source?.id, nextPhoto)
    }
    if (!source?.content.isNullOrBlank()) {
        // When the source has no content, whatever is already typed is kept.
        content.value = source?.content.orEmpty()
    }
    ratio.value =
        if (source?.canvas_preset in aspectRatios && source != null) {
            // The source's canvas_preset is used only if it is listed in aspectRatios; otherwise,
            // including a null source, the ratio is "9:16".
            source.canvas_preset ?: "9:16"
        } else "9:16"
    selected.value = findTemplate(templates, selected, source) ?: selected.value
    page.value = "form"
}
