package co.quanotro.hifly.ui.login.bean

/**
 * Only code and phone are required; other fields may be omitted.
 */
data class Login(
    val adType: String? = null,
    val adVid: String? = null,
    val code: String,
    //国家编码
    val countryCode: String? = null,
    val inviteCode: String? = null,
    val one_click_token: String? = null,
    val phone: String,
    val system: String? = null,
    val type: Any? = "CODE"
)
