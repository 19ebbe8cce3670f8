/*
 * Ends a drag by passing false to the drag-state callback, if one is given.
 */
package co.quanotro.hifly.ui.agent

import kotlinx.coroutines.CoroutineScope

suspend fun DragEndHandler(
    scope: CoroutineScope,
    delta: Float,
    onHandleDragStateChange: ((Boolean) -> Unit)?
) {
    // 1. ж†ЗиЃ∞зїУжЭЯжЛЦжЛљ
    onHandleDragStateChange?.invoke(false)
}
