package co.quanotro.hifly.ui.login.bean

/**
 * Only phone is required; all other fields default to null.
 */
data class SendSmsCode(
    val checkCode: String? = null,
    val codeType: String? = null,
    val countryCode: String? = null,
    val phone: String,
    val system: String? = null
)
