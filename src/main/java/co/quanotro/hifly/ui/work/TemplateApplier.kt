/*
 * Applying a template records it as both the selected template and the modal pick. It replaces the
 * slots with copySlots of the template's slots only outside edit mode, so slot values being edited
 * are left as they are.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.CoverSlot
import co.quanotro.hifly.ui.work.api.CoverTemplate

private class TemplateApplier(
    private val selected: MutableState<CoverTemplate?>,
    private val modalPick: MutableState<CoverTemplate?>,
    private val editMode: MutableState<Boolean>,
    private val slots: MutableState<List<CoverSlot>>
) : (CoverTemplate) -> Unit {
    override fun invoke(template: CoverTemplate) {
        selected.value = template
        modalPick.value = template
        if (!isStateTrue(editMode)) {
            slots.value = copySlots(template.slots)
        }
    }
}
