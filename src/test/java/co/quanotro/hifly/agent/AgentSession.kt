package co.quanotro.hifly.agent

import androidx.compose.ui.test.junit4.ComposeTestRule
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.consentGiven
import co.quanotro.hifly.tapText
import co.quanotro.hifly.scrollIntoView
import co.quanotro.hifly.waitForText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * A signed-in user who has accepted the privacy terms, set up before MainActivity starts (put it
 * between StubServerRule and the compose rule). [createProject] makes a project on the stand-in
 * server as that user, as a duplicated template saved by the editor would.
 */
class AgentSession : ExternalResource() {
    lateinit var token: String

    override fun before() {
        consentGiven()
        val phone = "139" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        call("POST", "api/v1/meta/send_sms", """{"phone":"$phone"}""", auth = false)
        val code = StubServerRule.server.smsCode(phone)!!
        token = JsonParser.parseString(
            call("POST", "api/v1/meta/login", """{"phone":"$phone","code":"$code","type":"CODE"}""", auth = false),
        ).asJsonObject["token"].asString
        UserManager.saveToken(token)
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
        // As the app makes one: a copy of the portrait template, then saved with its scenes.
        val id = JsonParser.parseString(call("POST", "api/app/v1/projects/tpl1/duplicate", "{}")).asJsonObject["data"].asJsonObject["id"].asString
        call("PUT", "api/app/v1/projects/$id", """{"title":"$title","spec":{"canvas_width":1080,"canvas_height":1920,"scenes":[$sceneList]}}""")
        return id
    }

    /** Deletes the project on the server, as another device of the user would. */
    fun deleteProject(id: String) {
        call("DELETE", "api/app/v1/projects/$id", null)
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

/** My projects, from the main screen: home's scene 我的项目, then its transit page's 查看项目. */
fun ComposeTestRule.openMyProjects() {
    tapText("我的项目")
    tapText("查看项目")
}

/** The overview of the project titled [title], from the main screen through My projects. */
fun ComposeTestRule.openProject(title: String) {
    openMyProjects()
    waitForText(title)
    // At the title's start: where text is drawn at its real width, the card's middle is its rename button.
    scrollIntoView(onAllNodesWithText(title).onFirst()).performTouchInput { click(centerLeft + Offset(8f, 0f)) }
}
