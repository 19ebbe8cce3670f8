package co.quanotro.hifly.ui.login.bean

/**
 * The body of api/v1/meta/login. The older phone-code login sends phone, code and type "CODE";
 * the newer one sends brand, code, deviceInfo, the mobile number in email, channel, and for
 * one-click login the carrier token with type 17.
 */
data class Login(
    val adType: String? = null,
    val adVid: String? = null,
    val code: String,
    //国家编码
    val countryCode: String? = null,
    val inviteCode: String? = null,
    val one_click_token: String? = null,
    val phone: String? = null,
    val system: String? = null,
    val type: Any? = "CODE",
    val brand: String? = null,
    val deviceInfo: String? = null,
    val email: String? = null,
    val token: String? = null,
    val channel: String? = null,
)
