/*
 * Wraps a single codeUrl string, which has no default value.
 */
package co.quanotro.hifly.ui.user.bean

data class WechatpayNative(
    val codeUrl: String
)
