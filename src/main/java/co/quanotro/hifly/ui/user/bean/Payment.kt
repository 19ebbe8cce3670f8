/*
 * Groups an alipay string with three WeChat pay objects in one value.
 */
package co.quanotro.hifly.ui.user.bean

data class Payment(
    val alipay: String,
    val wechatpay: Wechatpay,
    val wechatpayNative: WechatpayNative,
    val wechatpayApp: WechatpayApp
)
