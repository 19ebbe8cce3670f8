/*
 * Returns a block that checks Alipay and clears WXPay, so afterwards exactly one payment option is
 * selected.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun setPaymentDefaults(
    isAlipayChecked: MutableState<Boolean>,
    isWXPayChecked: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit {
    return {
        isAlipayChecked.value = true
        isWXPayChecked.value = false
    }
}
