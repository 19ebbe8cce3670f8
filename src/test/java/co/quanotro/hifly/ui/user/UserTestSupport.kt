package co.quanotro.hifly.ui.user

import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.consentGiven
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * Starts the app as a returning user: privacy consent given and, with a phone number, signed in
 * on the stand-in server the way the login page does it (SMS code, then login), the token kept
 * where the app keeps it; with member, the account holds an active membership on the server. Put it after StubServerRule and before the compose rule.
 */
class SignedInRule(private val phone: String?, private val member: Boolean = false) : ExternalResource() {
    var token: String = ""

    override fun before() {
        consentGiven()
        if (phone == null) return
        val client = OkHttpClient()
        fun post(path: String, json: String): String =
            client.newCall(
                Request.Builder().url(StubServerRule.server.baseUrl + path)
                    .post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().use { it.body!!.string() }
        post("api/v1/meta/send_sms", """{"phone":"$phone"}""")
        val code = StubServerRule.server.smsCode(phone)
        val reply = post("api/v1/meta/login", """{"phone":"$phone","code":"$code","type":"CODE"}""")
        token = JsonParser.parseString(reply).asJsonObject.get("token").asString
        UserManager.saveToken(token)
        // A member as the server would have one after a paid order (no payment completes here).
        if (member) synchronized(StubServerRule.server.lock) {
            StubServerRule.server.accounts.getValue(phone).apply {
                membershipLevel = 20
                membershipTitle = "尊享版（月）"
                membershipExpireTime = (System.currentTimeMillis() / 1000 + 30 * 86400).toInt()
            }
        }
    }
}

/** A phone's screen, so that the personal centre's cards fit as they would on a device. */
const val PHONE_SCREEN = "w360dp-h780dp-xhdpi"
