package co.quanotro.hifly.ui.agent

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * еЉАеІЛжЛЦжЛљ
 */
private suspend fun DragStartHandler(
    scope: CoroutineScope,
    offset: Offset,
    onHandleDragStateChange: ((Boolean) -> Unit)?
) {
    // 1. ж†ЗиЃ∞еЉАеІЛжЛЦжЛљ
    onHandleDragStateChange?.invoke(true)
}
