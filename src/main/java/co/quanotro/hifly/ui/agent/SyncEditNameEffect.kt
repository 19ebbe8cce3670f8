/*
 * Mirrors the project name into the editable name field, but only while editing is off, so text
 * being typed is not overwritten.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class SyncEditNameEffect(
    private val isEditName: MutableState<Boolean>,
    private val projectName: State<String>,
    private val editName: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!isEditName.value) {
            editName.value = projectName.value
        }
    }
}
