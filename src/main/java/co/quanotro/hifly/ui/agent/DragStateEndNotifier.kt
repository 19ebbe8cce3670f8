/*
 * Suspend callback that signals a drag end by passing false to the listener; both arguments are
 * ignored.
 */
package co.quanotro.hifly.ui.agent

import kotlinx.coroutines.CoroutineScope

class DragStateEndNotifier(val onHandleDragStateChange: ((Boolean) -> Unit)?) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, value: Float) {
        onHandleDragStateChange?.invoke(false)
    }
}
