package co.quanotro.hifly.ui.assets

import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.consentGiven
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/** What a test of the assets area needs on the stand-in server: an account and its voices. */
object AssetsServer {
    private val http = OkHttpClient()
    private val gson = Gson()
    private val json = "application/json".toMediaType()

    private fun call(method: String, path: String, token: String?, body: Any?): JsonObject {
        val request = Request.Builder().url(StubServerRule.server.baseUrl + path)
            .method(method, body?.let { gson.toJson(it).toRequestBody(json) })
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        http.newCall(request).execute().use { r ->
            val reply = gson.fromJson(r.body!!.string(), JsonObject::class.java)
            check(r.isSuccessful) { "$method $path: $reply" }
            return reply
        }
    }

    /** Signs a new account in with an SMS code and returns its token. */
    fun signIn(phone: String): String {
        call("POST", "api/v1/meta/send_sms", null, mapOf("phone" to phone))
        val code = StubServerRule.server.smsCode(phone)
        return call("POST", "api/v1/meta/login", null, mapOf("phone" to phone, "code" to code))["token"].asString
    }

    /** Uploads a file as the app does (upload_url, then PUT) and returns its oss key. */
    fun upload(token: String, extension: String, mediaType: Int, bytes: ByteArray): String {
        val up = call("POST", "api/app/v1/upload_url", token, mapOf("extension" to extension, "media_type" to mediaType))["data"].asJsonObject
        http.newCall(Request.Builder().url(up["upload_url"].asString).put(bytes.toRequestBody()).build()).execute().close()
        return up["oss_key"].asString
    }

    /** The display names of the account's voices. */
    fun myVoices(token: String): List<String> =
        call("GET", "api/app/v1/tts_voices?page=1&size=50", token, null)["data"].asJsonObject["list"].asJsonArray
            .map { it.asJsonObject["display_name"].asString }

    /** Clones a voice into a new group titled groupTitle; returns the group's id. */
    fun cloneVoice(token: String, name: String, groupTitle: String): Int {
        val key = upload(token, "mp3", 2, ByteArray(417))
        val body = mapOf(
            "audio_oss_key" to listOf(key), "language_codes" to listOf("zh"), "level" to 0, "tts_model" to 1,
            "voice_name" to name, "with_group" to mapOf("new_group_title" to groupTitle),
        )
        return call("POST", "api/app/v1/tts_voices", token, body)["data"].asJsonObject["group_id"].asInt
    }

    /** The titles of the account's digital humans (of one group, when groupId is given). */
    fun myHumans(token: String, groupId: Int? = null): List<String?> =
        call("GET", "api/app/v1/digital_humans?page=1&size=50" + (groupId?.let { "&group_id=$it" } ?: ""), token, null)["data"]
            .asJsonObject["list"].asJsonArray
            .map { it.asJsonObject["title"]?.takeIf { t -> !t.isJsonNull }?.asString }

    /** The titles of the account's digital-human groups. */
    fun myHumanGroups(token: String): List<String> =
        call("GET", "api/app/v1/digital_human_groups?page=1&size=50", token, null)["data"].asJsonObject["list"].asJsonArray
            .map { it.asJsonObject["title"].asString }

    /** Makes a digital human titled title from a video, in a new group titled groupTitle; returns the group's id. */
    fun makeHuman(token: String, title: String, groupTitle: String): Int {
        val key = upload(token, "mp4", 1, ByteArray(256))
        val body = mapOf("source_type" to 1, "oss_key" to key, "title" to title, "with_group" to mapOf("new_group_title" to groupTitle))
        val id = call("POST", "api/app/v1/digital_humans", token, body)["data"].asJsonObject["id"].asInt
        return call("GET", "api/app/v1/digital_humans/$id", token, null)["data"].asJsonObject["group_id"].asInt
    }
}

/**
 * Before the activity starts: privacy consent given and an account signed in (its token stored as
 * the app stores it), with whatever [seed] puts on the server for it.
 */
class SignedInRule(private val seed: (token: String) -> Unit = {}) : ExternalResource() {
    lateinit var token: String

    override fun before() {
        consentGiven()
        token = AssetsServer.signIn("139" + (10_000_000 + (Math.random() * 89_999_999).toInt()))
        seed(token)
        UserManager.saveToken(token)
    }
}
