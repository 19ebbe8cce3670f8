package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * 处理隐藏底部弹窗的逻辑
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun DismissSheetAction(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    sheetState.hide()
    // onDismiss runs only after sheetState.hide() returns, never alongside it.
    onDismiss()
}
