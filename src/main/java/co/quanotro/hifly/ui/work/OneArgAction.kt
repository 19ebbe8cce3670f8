package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableState

/** The works pages' one-argument lambdas, by kind. Kind 5 keeps the result in the page's state. */
class OneArgAction(private val kind: Int, private val state: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            5 -> (state as MutableState<Any?>).value = value
            else -> Unit
        }
    }
}
