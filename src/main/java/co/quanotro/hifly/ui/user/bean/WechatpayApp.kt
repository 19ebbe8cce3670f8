/*
 * Six required string fields whose names are all lowercase, unlike Wechatpay; package is
 * backtick-escaped because it is a keyword.
 */
package co.quanotro.hifly.ui.user.bean

data class WechatpayApp(
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
