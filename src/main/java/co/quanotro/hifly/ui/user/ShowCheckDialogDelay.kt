package co.quanotro.hifly.ui.user

import androidx.compose.runtime.MutableState
import app.input.Logger2

/**
 * 延迟 1 秒后显示核对弹窗。
 */
suspend fun showCheckDialogDelay(isShowCheckDialog: MutableState<Boolean>){
    // If the calling coroutine is cancelled during this wait, the dialog stays hidden.
    kotlinx.coroutines.delay(1000)
    Logger2.setBooleanState(isShowCheckDialog, true)
}
