/*
 * Waits one second, then sets the passed flag to true so that the check dialog bound to it
 * appears.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.MutableState

/**
 * 延迟 1 秒后显示核对弹窗。
 */
suspend fun showCheckDialogDelay(isShowCheckDialog: MutableState<Boolean>){
    kotlinx.coroutines.delay(1000)
    isShowCheckDialog.value = true
}
