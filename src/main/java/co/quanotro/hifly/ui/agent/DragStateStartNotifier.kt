/*
 * Suspend callback that signals a drag start by passing true to the listener, and does nothing
 * when the listener is null.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class DragStateStartNotifier(val onHandleDragStateChange: ((Boolean) -> Unit)?) : suspend (CoroutineScope, Offset) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, offset: Offset) {
        onHandleDragStateChange?.invoke(true)
    }
}
