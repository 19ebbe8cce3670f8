/*
 * Replaces textValue with a new TextFieldValue holding the text, or empty for null, with selection
 * reset.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

fun setTextValue(sourceText: String?, textValue: MutableState<TextFieldValue>) {
    val t = sourceText ?: ""
    textValue.value = TextFieldValue(t)
}
