package co.quanotro.hifly.ui.work

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The creation tools, each opened from the start by its route, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreationToolsTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = LoggedInWithWorks()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(route: String) {
        compose.runOnUiThread { compose.activity.navHostController.navigate(route) }
        compose.waitForIdle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Waits letting the app's threads run (the main looper idles between the checks). */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    private fun posted(path: String) = StubServerRule.server.requests().any { it == "POST $path" }

    @Test
    fun lipSyncWithTooShortTextShowsItsMessageAndSendsNothing() {
        open("LipSyncPage")
        compose.onNode(hasSetTextAction()).performTextInput("abc")
        // The generate button sits under the script field.
        compose.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
        waitForText("The text is too short")
        assertTrue(!posted("api/app/v1/one_stop/video/videos"))
    }

    @Test
    fun pictureTalkingLoadsItsConfigAndVoicesAndShowsTheDefaultScript() {
        open("PictureTalkingPage")
        waitForText("为什么我们打哈欠时会感到放松")
        compose.waitUntil(10_000) { StubServerRule.server.requests().any { it.startsWith("GET api/app/v1/one_stop/image/config") } }
        compose.waitUntil(10_000) { StubServerRule.server.requests().any { it.startsWith("GET api/app/v1/tts_voice_groups") } }
    }

    @Test
    fun aiCoverNeedsAPhotoThenUploadsItAndGeneratesTheCover() {
        shadowOf(compose.activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        open("AICoverPage")
        // Hot templates come from cover_styles.
        waitForText("简约")
        compose.onNodeWithText("简约").performClick()
        compose.onNodeWithText("制作同款").performClick()

        // Without a photo the page says so and sends nothing.
        compose.onNodeWithText("生成封面").performClick()
        compose.waitForIdle()
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())
        assertTrue(!posted("api/app/v1/projects/covers"))

        val photo = File.createTempFile("face", ".png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("添加照片").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("生成封面").performClick()
        waitForText("保存封面")
        val requests = StubServerRule.server.requests()
        assertTrue(requests.indexOf("POST api/app/v1/upload_url") in 0 until requests.indexOf("POST api/app/v1/projects/covers"))
        compose.onNodeWithText("下载").assertExists()

        // Deleting the cover deletes it on the server.
        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(10_000) { StubServerRule.server.requests().any { it.startsWith("DELETE api/app/v1/projects/covers/") } }
    }

    @Test
    fun lipSyncWithEmptyTextShowsItsMessageAndSendsNothing() {
        open("EditVideoPage")
        compose.onNodeWithText("Create").performClick()
        waitForText("The text is too short")
        assertTrue(!posted("api/app/v1/one_stop/video/videos"))
    }

    @Test
    fun lipSyncUploadsThePhotoAndCreatesTheVideoWithTheChosenVoice() {
        open("EditVideoPage")
        val photo = File.createTempFile("face", ".png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("Video / Image").performClick()
        compose.waitForIdle()
        // The source sheet offers a video, then a photo.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        until { StubServerRule.server.requests().any { it.startsWith("PUT oss/") } }
        compose.onAllNodesWithText("Choose a voice").onFirst().performScrollTo().performClick()
        until { compose.onAllNodesWithText("晓晓").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("晓晓").performClick()
        compose.onNodeWithText("Start creating").performClick()
        waitForText("已选：晓晓")
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("大家好，欢迎来到我的频道")
        compose.onNodeWithText("Create").performClick()
        until { compose.onAllNodesWithText("Submitted").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("大家好，欢迎来到我的频道"), account.titles("api/app/v1/one_stop/videos"))
    }

    @Test
    fun theFiveSecondVoiceoverCardOpensTheLipSyncPage() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Five-second voiceover").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Five-second voiceover").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Lip sync")
        until { "GET api/app/v1/one_stop/video/config" in StubServerRule.server.requests() }
    }
}
