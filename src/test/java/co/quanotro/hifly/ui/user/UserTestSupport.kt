package co.quanotro.hifly.ui.user

import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * Starts the app as a returning user: privacy consent given and, with a phone number, signed in
 * on the stand-in server the way the login page does it (SMS code, then login), the token kept
 * where the app keeps it. Put it after StubServerRule and before the compose rule.
 */
class SignedInRule(private val phone: String?) : ExternalResource() {
    var token: String = ""

    override fun before() {
        MMKV.mmkvWithID("user").encode("privacy_consent_version", 2)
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
    }
}
