/*
 * Finishes a payment choice on a bottom sheet: with neither flag checked it returns at once and
 * the sheet stays open; otherwise it suspends until the sheet hides, then passes both flags on.
 */
package co.quanotro.hifly.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

/**
 * 处理支付确认的逻辑
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun ConfirmPaymentSelection(
    sheetState: SheetState,
    onSuccess: (Boolean, Boolean) -> Unit,
    isWXPayChecked: MutableState<Boolean>,
    isAlipayChecked: MutableState<Boolean>
) {
    // 确保用户已选择一种支付方式
    if (!isWXPayChecked.value && !isAlipayChecked.value) {
        return
    }

    sheetState.hide()
    // onSuccess runs only after sheetState.hide() returns.
    onSuccess(isWXPayChecked.value, isAlipayChecked.value)
}
