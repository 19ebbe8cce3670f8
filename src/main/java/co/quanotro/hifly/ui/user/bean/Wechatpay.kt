/*
 * Five required string fields; the backticks let a property be named package, which is a Kotlin
 * keyword.
 */
package co.quanotro.hifly.ui.user.bean

data class Wechatpay(
    val nonceStr: String,
    val `package`: String,
    val paySign: String,
    val signType: String,
    val timeStamp: String
)
