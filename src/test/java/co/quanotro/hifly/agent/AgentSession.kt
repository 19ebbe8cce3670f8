package co.quanotro.hifly.agent

import co.quanotro.hifly.App
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.utils.SensitiveWordChecker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * A signed-in user who has accepted the privacy terms, with the sensitive-word list ["forbidden"]
 * kept, set up before MainActivity starts (put it between StubServerRule and the compose rule). [createProject] makes a project on the stand-in
 * server as that user, as the home tab's "new project" or a duplicated template would.
 */
class AgentSession : ExternalResource() {
    lateinit var token: String

    override fun before() {
        UserManager.store().encode("privacy_consent_version", 2)
        val phone = "139" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        call("POST", "api/v1/meta/send_sms", """{"phone":"$phone"}""", auth = false)
        val code = StubServerRule.server.smsCode(phone)!!
        token = JsonParser.parseString(
            call("POST", "api/v1/meta/login", """{"phone":"$phone","code":"$code","type":"CODE"}""", auth = false),
        ).asJsonObject["token"].asString
        UserManager.saveToken(token)
        // The app reads the consent when it starts, before this rule runs.
        App.appViewModel.agreedFlow.value = true
        // The sensitive-word list as a previous start kept it, which MainActivity loads.
        MMKV.mmkvWithID("sensitive_words").encode("sensitive_words_json", "[\"forbidden\"]")
    }

    override fun after() {
        SensitiveWordChecker.sensitiveWords = emptyList()
    }

    /**
     * A project with [scenes] scenes of one segment each; the first segment holds [patches] (a
     * JSON array of layers). Returns its id.
     */
    fun createProject(title: String, scenes: Int, patches: String = "[]", voiceId: Int? = null): String {
        val voice = voiceId?.let { ""","tts_voice":{"id":$it,"title":"晓晓"}""" } ?: ""
        val sceneList = (1..scenes).joinToString(",") { i ->
            """{"id":"scene$i","segments":[{"id":"seg$i","type":2,"text":{"source_text":"第${i}段"$voice},"patches":${if (i == 1) patches else "[]"}}]}"""
        }
        val body = """{"title":"$title","canvas_layout":"9x16","spec":{"canvas_width":1080,"canvas_height":1920,"scenes":[$sceneList]}}"""
        return JsonParser.parseString(call("POST", "api/app/v1/projects", body)).asJsonObject["data"].asJsonObject["id"].asString
    }

    /** A digital human of this user in a new group [group] (an uploaded video as its source). Returns its id. */
    fun createDigitalHuman(title: String, group: String): Int {
        val upload = JsonParser.parseString(call("POST", "api/app/v1/upload_url", """{"extension":"mp4","media_type":2}""")).asJsonObject["data"].asJsonObject
        val put = Request.Builder().url(upload["upload_url"].asString).put(ByteArray(16).toRequestBody("video/mp4".toMediaType())).build()
        OkHttpClient().newCall(put).execute().use { check(it.isSuccessful) }
        val body = """{"oss_key":"${upload["oss_key"].asString}","title":"$title","source_type":1,"with_group":{"new_group_title":"$group"}}"""
        return JsonParser.parseString(call("POST", "api/app/v1/digital_humans", body)).asJsonObject["data"].asJsonObject["id"].asInt
    }

    /** The project as the server keeps it: its title and spec. */
    fun project(id: String): JsonObject =
        JsonParser.parseString(call("GET", "api/app/v1/projects/$id", null)).asJsonObject["data"].asJsonObject

    /** A picture in the user's materials, uploaded and registered as the media panels do. */
    fun addPicture(): String {
        val upload = JsonParser.parseString(call("POST", "api/app/v1/upload_url", """{"extension":"png","media_type":1}""")).asJsonObject["data"].asJsonObject
        OkHttpClient().newCall(Request.Builder().url(upload["upload_url"].asString).put(ByteArray(64).toRequestBody()).build()).execute().close()
        val body = """{"oss_key":"${upload["oss_key"].asString}","type":1,"purpose":2}"""
        return JsonParser.parseString(call("POST", "api/app/v1/agent/materials", body)).asJsonObject["data"].asJsonObject["id"].asString
    }

    private fun call(method: String, path: String, json: String?, auth: Boolean = true): String {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(StubServerRule.server.baseUrl + path).method(method, body)
            .apply { if (auth) header("Authorization", "Bearer $token") }.build()
        OkHttpClient().newCall(request).execute().use { response ->
            val text = response.body!!.string()
            check(response.isSuccessful) { "$method $path -> ${response.code}: $text" }
            return text
        }
    }
}
