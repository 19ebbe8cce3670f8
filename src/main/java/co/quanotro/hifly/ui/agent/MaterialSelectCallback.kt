/*
 * A single function object whose kind field picks its behaviour. Kinds 0, 1 and 2 store item into
 * stateB only when their mode reader returns 1. Any other kind nulls two fields of an e_2 and
 * decrements an atomic counter when a tag matches.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.e_2
import androidx.compose.runtime.f_2
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import kotlin.jvm.internal.Ref

/**
 * 素材选择回调。
 */
private class MaterialSelectCallback(
    private val item: Any?,
    private val stateA: Any?,
    private val stateB: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The value argument is never read; every input comes from the constructor fields, cast
     * according to kind.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // readPickMode and readChooseMode below are used the same way; any result other
                // than 1 leaves stateB untouched.
                if (readSelectMode(stateA as MutableState<Int?>) == 1) {
                    (stateB as MutableState<MaterialItem?>).value = item as MaterialItem?
                }
            }
            1 -> {
                if (readPickMode(stateA as MutableState<Int?>) == 1) {
                    (stateB as MutableState<MaterialItem?>).value = item as MaterialItem?
                }
            }
            2 -> {
                if (readChooseMode(stateA as MutableState<Int?>) == 1) {
                    (stateB as MutableState<MaterialItem?>).value = item as MaterialItem?
                }
            }
            else -> {
                val awaiter = item as e_2
                awaiter.a = null
                awaiter.b = null
                val counter = (stateA as f_2).d
                val element = (stateB as Ref.IntRef).element
                // Decrements the counter only while its 4-bit tag (bits 27-30) still equals element
                do {
                    // The compare-and-set retries if another thread changed the counter between
                    // get and set. On a tag mismatch the same value is written back, so the loop
                    // ends with no change. Example: 0x10000005 has tag 2, so with element 2 it
                    // becomes 0x10000004.
                    val current = counter.get()
                } while (!counter.compareAndSet(
                        current,
                        if (((current ushr 27) and 0xf) == element) current - 1 else current
                    )
                )
            }
        }
    }
}
