package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * 处理隐藏底部弹窗并执行下载操作的逻辑
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun DismissAndDownloadAction(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit
) {
    sheetState.hide()
    // onDismiss, then onDownload, run only after sheetState.hide() returns, in that order.
    onDismiss()
    onDownload()
}
