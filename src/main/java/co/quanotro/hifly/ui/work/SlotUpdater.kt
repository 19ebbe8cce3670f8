/*
 * Sets value on every cover slot whose identifier matches the given key. The state gets a new
 * mapped list, so observers see the change.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.work.api.CoverSlot

private class SlotUpdater(
    private val slots: MutableState<List<CoverSlot>>
) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        slots.value = slots.value.map { coverSlot ->
            if ((coverSlot.name ?: coverSlot.key.orEmpty()) == key) {
                coverSlot.copy(value = value)
            } else {
                coverSlot
            }
        }
    }
}
