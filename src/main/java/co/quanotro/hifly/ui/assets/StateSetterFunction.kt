/*
 * Acts as one callback whose branch is fixed by caseIndex and shared by many UI events. Most
 * branches cast the argument and write it into the single MutableState. One branch instead reads
 * that state to fill a lazy list.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.work.fromResponse
import github.leavesczy.matisse.MediaResource
import logging.Loggers

// caseIndex selects how the argument is converted before it is stored in state
class StateSetterFunction(val caseIndex: Int, val state: MutableState<Any?>) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        // Each cast throws when the argument has another type, and casts to non-null types also
        // throw on null. Most branches end in an assignment and so yield Unit.
        return when(caseIndex){
            0 -> { state.value = it as String }
            1 -> { state.value = it as Boolean }
            // Line breaks are stripped, so "a\r\nb" is stored as "ab".
            2 -> { state.value = (it as String).replace("\n","").replace("\r","") }
            3 -> { state.value = it as String }
            4 -> { state.value = it as String }
            5 -> { state.value = it as Boolean }
            6 -> { state.value = it as String }
            7 -> { state.value = it as String }
            8 -> { state.value = it as String }
            9 -> {
                val resources = it as List<MediaResource>?
                if (!resources.isNullOrEmpty()) {
                    // Each resource overwrites the state, so the last path in the list is the one
                    // kept. A null or empty list leaves the state unchanged.
                    for (resource in resources) {
                        val uri = resource.uri
                        val srcPath = resource.path
                        state.value = srcPath
                        val name = resource.name
                        val mimeType = resource.mimeType
                        Loggers.forTag("MatisseSample").log("uri: $uri\npath: ${state.value}\nname: $name\nmimeType: $mimeType", null)
                    }
                }
                Unit
            }
            10 -> {
                val resource = it as MediaResource?
                if (resource != null) {
                    val uri = resource.uri
                    val srcPath = resource.path
                    state.value = srcPath
                    val name = resource.name
                    val mimeType = resource.mimeType
                    Loggers.forTag("MatisseSample").log("uri: $uri\npath: ${state.value}\nname: $name\nmimeType: $mimeType", null)
                }
                Unit
            }
            11 -> {
                // This branch only reads the state, which must already hold a list.
                val scope = it as LazyListScope
                val entries = state.value as List<Any?>

                // Each row is keyed by its entry's hashCode and shows the entry's toString text.
                scope.items(entries, key = { entry -> entry.hashCode() }) { entry ->
                    BasicText(text = entry.toString())
                }
            }
            12 -> { state.value = it as Boolean }
            13 -> { state.value = it as Boolean }
            14 -> { state.value = it as Int }
            15 -> { state.value = it as String }
            16 -> { state.value = it as String }
            17 -> { state.value = it as Boolean }
            18 -> { state.value = it as String }
            // This branch returns true, unlike the assignment branches that yield Unit. The stored
            // value is whatever fromResponse builds from the response.
            19 -> {state.value = fromResponse(it as BaseResponse); true}
            // Text longer than 1000 characters is cut to its first 1000; shorter text is stored
            // unchanged.
            20 -> { state.value = (it as String).take(1000) }
            21 -> { state.value = it as String }
            22 -> {state.value = fromResponse(it as BaseResponse); true}
            23 -> { state.value = it as Boolean }
            24 -> { state.value = it as String }
            25 -> { state.value = it as String }
            // Only the focus flag is kept, not the FocusState object.
            26 -> { state.value = (it as FocusState).isFocused }
            27 -> {state.value = fromResponse(it as BaseResponse); true}
            28 -> { state.value = it as Boolean }
            else -> { state.value = it as String }
        }
    }
}
