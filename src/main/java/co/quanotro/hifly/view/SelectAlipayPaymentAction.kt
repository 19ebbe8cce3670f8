/*
 * Sets the Alipay flag and clears the WXPay flag, so only Alipay is checked afterwards.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState

/**
 * 处理选择支付宝支付的逻辑
 */
fun SelectAlipayPaymentAction(
    isAlipayChecked: MutableState<Boolean>,
    isWXPayChecked: MutableState<Boolean>
) {
    isAlipayChecked.value = true
    isWXPayChecked.value = false
}
