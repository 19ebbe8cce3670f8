/*
 * Sets the WXPay flag and clears the Alipay flag, so only WXPay is checked afterwards.
 */
package co.quanotro.hifly.view

import androidx.compose.runtime.MutableState

/**
 * 处理选择微信支付的逻辑
 */
fun SelectWeChatPaymentAction(
    isWXPayChecked: MutableState<Boolean>,
    isAlipayChecked: MutableState<Boolean>
) {
    isWXPayChecked.value = true
    isAlipayChecked.value = false
}
