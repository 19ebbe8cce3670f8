/*
 * Handles a value according to kind: kinds 0 and 1 accept a String of at most 11 or 1000
 * characters, and any other kind accepts a list of media resources. Each accepted value is stored
 * in textDelegate before callback receives it.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState
import github.leavesczy.matisse.MediaResource

private class TextLimitOrMediaCallback(
    private val callback: (String) -> Unit,
    private val textDelegate: MutableState<String>,
    private val kind: Int
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                // Longer text is dropped silently, so a 12-character string under kind 0 changes
                // neither textDelegate nor callback.
                if (text.length <= 11) {
                    textDelegate.value = text
                    callback(text)
                }
            }
            1 -> {
                val text = value as String
                if (text.length <= 1000) {
                    textDelegate.value = text
                    callback(textDelegate.value)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val resources = value as List<MediaResource>?
                if (!resources.isNullOrEmpty()) {
                    // Each path overwrites textDelegate in turn, so a three-item list leaves only
                    // the last path stored, while callback still receives all three.
                    resources.forEach { resource ->
                        textDelegate.value = resource.path
                        callback(textDelegate.value)
                    }
                }
            }
        }
    }
}
