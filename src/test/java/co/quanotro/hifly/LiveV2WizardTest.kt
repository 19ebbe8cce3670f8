package co.quanotro.hifly

import android.Manifest
import android.app.Application
import android.media.MediaMetadataRetriever
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import co.quanotro.hifly.ui.livev2.LiveV2MmkvHolder
import co.quanotro.hifly.ui.work.LoggedInWithWorks
import co.quanotro.hifly.utils.AudioController
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import github.leavesczy.matisse.MatissePickerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The live video wizard (LiveV2Page), opened from the home tab's tools. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class LiveV2WizardTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /** Consent given, an account logged in; recognition and generation are done at once. */
    @get:Rule(order = 1)
    val account = LoggedInWithWorks()

    /** The camera and the album may be used. */
    @get:Rule(order = 2)
    val setup = object : ExternalResource() {
        override fun before() {
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
            )
        }
    }

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    private val requests get() = StubServerRule.requests()

    /** Waits with the app's clock running, so the wizard's polling delays pass. */
    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    private fun shown(text: String) = compose.shown(text)

    private fun waitFor(text: String): SemanticsNodeInteraction {
        waitUntil("\"$text\"") { shown(text) }
        return compose.onNodeWithText(text)
    }

    private fun tap(text: String) {
        compose.scrollIntoView(waitFor(text)).performClick()
        compose.waitForIdle()
    }

    private fun openWizard() {
        // The wizard is one of the home tab's tools, a row at the end of the page.
        compose.openTool("实景口播")
        waitFor("实景口播2.0")
    }

    @Test
    fun openingLoadsConfigAndStyles() {
        openWizard()
        // The config's recommended demo video and the decoration styles come from the server.
        waitFor("口播示例")
        waitUntil("the styles request") { "GET api/app/v1/decoration_styles" in requests }
        waitFor("上传口播视频")
    }

    @Test
    fun demoVideoIsRecognisedAndItsSentencesTrimmedAndEdited() {
        openWizard()
        val polls = requests.count { it.startsWith("GET api/app/v1/parse_audio/") }
        tap("口播示例")
        // Recognition runs while step 1 waits; once it is ready the original voice leads to trimming.
        waitFor("将进入：逐句精剪（去气口 / 去水词 / 改字）")
        waitUntil("a recognition poll") { requests.count { it.startsWith("GET api/app/v1/parse_audio/") } > polls }
        tap("下一步")

        // Filler words and pauses are dropped for the user; a sentence can be dropped too.
        waitFor("已删除 2 段 · 已修改 0 句")
        compose.onAllNodesWithContentDescription("删除")[1].performClick()
        waitFor("已删除 3 段 · 已修改 0 句")

        // An edit may change a sentence by at most 30 %.
        tap("大家好，今天介绍一款新产品")
        val field = compose.onNode(hasSetTextAction())
        field.performTextReplacement("大家好，今天给大家隆重介绍一款全新的好产品")
        waitFor("原 13 字 → 当前 21 字，允许 9～17 字")
        compose.onNodeWithContentDescription("完成").performClick()
        waitFor("原 13 字 → 当前 21 字，允许 9～17 字")
        field.performTextReplacement("大家好，今天介绍一款好产品")
        compose.onNodeWithContentDescription("完成").performClick()
        waitFor("大家好，今天介绍一款好产品")
        waitFor("已删除 3 段 · 已修改 1 句")

        // The one sentence kept is edited: step 3 opens once confirmed.
        tap("确认修改")
        tap("确认继续")
        waitFor("包装风格")
    }

    @Test
    fun failedRecognitionIsRetriedAndItsScriptCannotBeTakenOver() {
        // An empty video holds no speech: recognition fails.
        MatissePickerStandIn.pick(File(compose.activity.cacheDir, "空.mp4").apply { writeBytes(ByteArray(0)) })
        openWizard()
        tap("上传素材")
        tap("我知道了")
        waitFor("脚本识别失败，暂不可选；可重试识别")
        val starts = requests.count { it == "POST api/app/v1/parse_audio" }
        tap("重新识别脚本")
        waitUntil("a second recognition") { requests.count { it == "POST api/app/v1/parse_audio" } > starts }
        waitFor("脚本识别失败，暂不可选；可重试识别")

        // Re-dubbing still works, but the failed script cannot be taken over.
        tap("AI 重新配音")
        tap("下一步")
        tap("带入原视频脚本")
        waitUntil("the wizard's notice") { ShadowToast.getTextOfLatestToast() == "原视频脚本识别失败" }
    }

    @Test
    fun recordedVideoIsRedubbedWithTheRecognisedScriptAndAChosenVoice() {
        openWizard()
        // The camera is a device: its recorder hands back the recorded file.
        tap("开始录制")
        tap("开始拍摄")
        val activity = compose.activity
        val request = shadowOf(activity).nextStartedActivityForResult
        val recorder = Robolectric.buildActivity(com.priromex.multimedia.MainActivity::class.java, request.intent).setup().get()
        compose.runOnUiThread {
            shadowOf(activity).receiveResult(request.intent, shadowOf(recorder).resultCode, shadowOf(recorder).resultIntent)
        }
        waitUntil("the recording as the material") {
            compose.onAllNodesWithText("record_", substring = true).fetchSemanticsNodes().isNotEmpty()
        }

        tap("AI 重新配音")
        waitFor("将进入：脚本编辑（全新脚本 / 带入原脚本）")
        tap("下一步")
        tap("带入原视频脚本")
        waitFor("大家好，今天介绍一款新产品它的续航非常出色")

        tap("选择其他声音")
        tap("公共声音")
        tap("晓晓")
        waitFor("已选：晓晓")
        tap("确认脚本")
        waitFor("包装风格")

        // Back on step 2, the picker's link leads to cloning a voice of one's own.
        compose.onNodeWithContentDescription("2.素材剪辑").performClick()
        tap("选择其他声音")
        tap("克隆声音")
        waitFor("Voice clone")
    }

    @Test
    fun albumVideoIsPackagedAndSubmittedAndShowsInTheWorksTab() {
        // Packaging chosen last time: background music and its level.
        LiveV2MmkvHolder.getMmkv().apply {
            encode("bgm_id", "102")
            encode("bgm_key", "materials/bgm_calm.wav")
            encode("mix_bgm", 40)
        }
        val video = File(compose.activity.cacheDir, "我的口播.mp4").apply { writeBytes(ByteArray(1024) { 1 }) }
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")
        MatissePickerStandIn.pick(video)

        openWizard()
        tap("上传素材")
        tap("我知道了")
        waitFor("我的口播.mp4")
        waitFor("将进入：逐句精剪（去气口 / 去水词 / 改字）")
        tap("下一步")
        tap("确认修改")

        // Step 3: ambience, the mix preview with last time's music, and the cost (12 s less the
        // dropped second, at 1 credit a second).
        tap("咖啡馆")
        val mixes = StubServerRule.server.live.mixes.size
        tap("生成混音试听")
        waitUntil("the mix preview") { StubServerRule.server.live.mixes.size > mixes }
        val mix = StubServerRule.server.live.mixes.last().request
        assertEquals("materials/bgm_calm.wav", (mix["bgm"] as Map<*, *>)["oss_key"])
        assertEquals(40.0, (mix["bgm"] as Map<*, *>)["lufs"])
        assertEquals("materials/ambience_cafe.wav", (mix["ambience"] as Map<*, *>)["oss_key"])
        // The cost panel, at the end of step 3's list.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("预计消耗"))
        waitFor("11 积分")

        tap("生成成片")
        tap("标准生成")
        waitFor("生成任务已创建")
        tap("去作品管理查看")
        // The work is listed in the works tab.
        waitFor("实景口播")

        // One funnel session runs through the events.
        // Each event is posted on its own, so the test waits for them all.
        val names = listOf("live_enter", "live_upload_click", "live_material_ready", "live_package_enter", "live_create_click")
        waitUntil("the funnel events $names") { StubServerRule.events().map { it["event_name"] }.containsAll(names) }
    }

    @Test
    fun reDubVoiceIsPreviewedFromTheServer() {
        openWizard()
        tap("口播示例")
        tap("AI 重新配音")
        tap("下一步")
        tap("选择其他声音")
        tap("公共声音")
        // The voice's preview is made by the server, then played (Robolectric's MediaPlayer is
        // told how long any source is).
        withPlayableMedia {
            // The public voices come from the server.
            waitUntil("the voice 晓晓") { compose.onAllNodesWithContentDescription("试听：晓晓").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("试听：晓晓").performClick()
            waitUntil("the preview playing") { AudioController.playing.value == true }
            waitUntil("the preview file asked for") { requests.any { it.startsWith("POST api/app/v1/tts_voices/") && it.endsWith("/preview_file") } }
            assertTrue(AudioController.mediaUrlState.value.startsWith(StubServerRule.server.baseUrl + "media/silence.wav"))
            // A second tap stops it.
            compose.onNodeWithContentDescription("停止试听：晓晓").performClick()
            waitUntil("the preview stopped") { AudioController.playing.value == false }
        }
    }

    /** The live events posted since [from] (an index into the server's event log): name and properties. */
    private fun liveEvents(from: Int): List<Pair<Any?, JsonObject>> = StubServerRule.server.events().drop(from)
        .map { it["event_name"] to JsonParser.parseString(it["properties"] as String).asJsonObject }

    /** A picked album video of 5 s: its two sentences, a filler word and a pause. */
    private fun uploadFiveSecondVideo(bytes: ByteArray = ByteArray(2048) { 3 }) {
        val video = File(compose.activity.cacheDir, "五秒口播.mp4").apply { writeBytes(bytes) }
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000")
        MatissePickerStandIn.pick(video)
        tap("上传素材")
        tap("我知道了")
        waitFor("将进入：逐句精剪（去气口 / 去水词 / 改字）")
        tap("下一步")
    }

    @Test
    fun submittedTaskShowsTheCreditsLeft() {
        openWizard()
        uploadFiveSecondVideo()
        tap("确认修改")
        tap("生成成片")
        tap("标准生成")
        // A new account's 60 credits less the 4 s kept (the filler word and the pause dropped).
        waitUntil("the credits left") {
            compose.onAllNodesWithText("本次消耗 56 积分", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun mixPreviewPlaysFromTheAddressTheServerGave() {
        // The player knows only the address of the server's last mix.
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            StubServerRule.server.live.mixes.lastOrNull()
                ?.takeIf { source == DataSource.toDataSource(StubServerRule.server.baseUrl + "oss/" + it.key) }
                ?.let { ShadowMediaPlayer.MediaInfo(3000, 0) }
        }
        openWizard()
        uploadFiveSecondVideo()
        tap("确认修改")
        waitFor("包装风格")
        // Step 3's list is the page's one list.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("生成混音试听"))
        tap("生成混音试听")
        tap("播放混音试听")
        waitFor("暂停试听")
    }

    @Test
    fun manyEditedSentencesAskFirstAndTheCreateClickBreaksTheCostDown() {
        val from = StubServerRule.server.events().size
        openWizard()
        uploadFiveSecondVideo()
        tap("大家好，今天介绍一款新产品")
        compose.onNode(hasSetTextAction()).performTextReplacement("大家好，今天介绍一款好产品")
        compose.onNodeWithContentDescription("完成").performClick()
        waitFor("已删除 2 段 · 已修改 1 句")

        // One of the two kept sentences edited is more than 30 %: step 3 waits for a yes.
        tap("确认修改")
        tap("返回修改")
        waitFor("已删除 2 段 · 已修改 1 句")
        tap("确认修改")
        tap("确认继续")
        waitFor("包装风格")

        // 4 s kept and one edit at 2 credits.
        tap("生成成片")
        tap("标准生成")
        waitUntil("the create click") { liveEvents(from).any { it.first == "live_create_click" } }
        val cost = liveEvents(from).first { it.first == "live_create_click" }.second.getAsJsonObject("cost")
        assertEquals(JsonParser.parseString("""{"trim":4,"edit":2,"redub":0}"""), cost)
    }

    @Test
    fun oneSessionFromTheHomeToolToTheSubmitAcrossTheVoiceClonePage() {
        val from = StubServerRule.server.events().size
        openWizard()
        tap("口播示例")
        waitFor("将进入：逐句精剪（去气口 / 去水词 / 改字）")
        tap("AI 重新配音")
        tap("下一步")
        tap("选择其他声音")
        tap("克隆声音")
        waitFor("Voice clone")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        tap("带入原视频脚本")
        tap("选择其他声音")
        tap("公共声音")
        tap("晓晓")
        tap("确认脚本")
        tap("生成成片")
        tap("标准生成")

        waitUntil("the create click") { liveEvents(from).any { it.first == "live_create_click" } }
        val events = liveEvents(from)
        assertTrue(events.any { it.first == "live_v2_entry_click" && it.second.get("entry_source").asString == "home_route" })
        val enter = events.single { it.first == "live_enter" }.second
        assertEquals("kingkong", enter.get("entry_source").asString)
        val create = events.first { it.first == "live_create_click" }.second
        assertEquals(enter.get("session_id"), create.get("session_id"))
        assertEquals("kingkong", create.get("entry_source").asString)
    }
}
