package co.quanotro.hifly.ui.login.bean

/**
 * The body of api/v1/meta/send_sms: the older form names the number phone, the newer one sends
 * system and mobile. All fields default to null.
 */
data class SendSmsCode(
    val checkCode: String? = null,
    val codeType: String? = null,
    val countryCode: String? = null,
    val phone: String? = null,
    val system: String? = null,
    val mobile: String? = null,
)
