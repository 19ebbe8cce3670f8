package co.quanotro.hifly.ui.work

import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.consentGiven
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * Before the app starts: privacy consent given, a fresh account logged in (its token in the app's
 * store), and works made on the stand-in server with the given texts as titles, newest last. The
 * stand-in's generation tasks are done at once until the test ends.
 */
class LoggedInWithWorks(private vararg val titles: String) : ExternalResource() {
    lateinit var token: String
    private var taskDelay = 0L

    override fun before() {
        taskDelay = StubServerRule.server.taskDelayMillis
        StubServerRule.server.taskDelayMillis = 0
        consentGiven()
        token = login("139" + (10_000_000 + (Math.random() * 89_999_999).toInt()))
        UserManager.saveToken(token)
        titles.forEach { createWork(it) }
    }

    override fun after() {
        StubServerRule.server.taskDelayMillis = taskDelay
    }

    private val http = OkHttpClient()

    private fun call(method: String, path: String, body: Any? = null): JsonObject {
        val json = body?.let { com.google.gson.Gson().toJson(it).toRequestBody("application/json".toMediaType()) }
        val request = Request.Builder().url(StubServerRule.server.baseUrl + path).method(method, json)
            .apply { if (::token.isInitialized) header("Authorization", "Bearer $token") }.build()
        return http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun login(phone: String): String {
        call("POST", "api/v1/meta/send_sms", mapOf("phone" to phone))
        return call("POST", "api/v1/meta/login", mapOf("phone" to phone, "code" to StubServerRule.server.smsCode(phone)))
            .get("token").asString
    }

    /** A lip-sync work whose title is text; returns its id. */
    fun createWork(text: String): Int {
        val slot = call("POST", "api/app/v1/upload_url", mapOf("extension" to "mp4", "media_type" to 1)).getAsJsonObject("data")
        val put = Request.Builder().url(slot.get("upload_url").asString).put(ByteArray(64).toRequestBody()).build()
        http.newCall(put).execute().close()
        val created = call(
            "POST", "api/app/v1/one_stop/video/videos",
            mapOf("digital_human_oss_key" to slot.get("oss_key").asString, "voice_name" to "zh_female_1", "text" to text),
        )
        return created.getAsJsonObject("data").get("id").asInt
    }

    /** The titles the server lists for path (a works list), newest first. */
    fun titles(path: String): List<String> =
        call("GET", "$path?page=0&size=50").getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("title").asString }
}
