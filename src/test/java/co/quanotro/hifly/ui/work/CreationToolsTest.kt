package co.quanotro.hifly.ui.work

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.openTool
import co.quanotro.hifly.shown
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import co.quanotro.hifly.base.local.UserManager
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import co.quanotro.hifly.ui.assets.AssetsServer
import androidx.compose.ui.test.performTextReplacement
import org.robolectric.RobolectricTestRunner

/** The creation tools, each opened from the start by its home tool, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class CreationToolsTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = LoggedInWithWorks()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) = compose.waitForText(text, substring = true)

    // The server runs for the whole test run: only what this test's app sent counts.
    private fun requests() = StubServerRule.requests()

    private fun posted(path: String) = requests().any { it == "POST $path" }

    private fun requested(prefix: String) = compose.waitFor(prefix) { requests().any { it.startsWith(prefix) } }

    /** Files the app has finished putting to the upload addresses. */
    private fun uploads() = requests().count { it.startsWith("PUT oss/") }

    /** Waits while letting the app's main thread run (a network reply resumes there). */
    private fun until(condition: () -> Boolean) = compose.waitFor("the condition", condition)

    /** Clicks the text, then agrees to the biometric consent when it is asked for. */
    private fun clickThenAgree(text: String) {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        if (compose.onAllNodesWithText("Agree and continue").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText("Agree and continue").performClick()
            compose.waitForIdle()
        }
    }

    /**
     * Clicks the text until what it opens is there: an upload's key reaches the page just after
     * the server has the file.
     */
    private fun clickUntil(text: String, opened: () -> Boolean) = until {
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
        opened()
    }

    private fun shown(text: String) = compose.shown(text)

    /** The photo slot: the clickable without text after the top bar's back arrow. */
    private fun clickUploadSlotThenAgree() {
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[1].performClick()
        compose.waitForIdle()
        if (compose.onAllNodesWithText("Agree and continue").fetchSemanticsNodes().isNotEmpty()) {
            compose.onNodeWithText("Agree and continue").performClick()
            compose.waitForIdle()
        }
    }

    private fun pngFile(): File {
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        return File.createTempFile("face", ".png").apply { outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
    }

    @Test
    fun guestGuidesOwnMaterialOpensTheLipSyncPageInItsPlaceAndMakesTheWork() {
        compose.openTool("快速体验")
        waitForText("Upload photo")
        compose.onNodeWithText("Upload photo").performClick()
        waitForText("Video / Image")
        // Back from the lip-sync page leads to the main screen, not to the guide.
        assertEquals("main", compose.activity.navHostController.previousBackStackEntry?.destination?.route)
        makeLipSyncWork()
    }

    @Test
    fun pictureTalkingUploadsThePhotoAndMakesAWorkOfTheVoiceAndTheScript() {
        AssetsServer.cloneVoice(account.token, "Anna", "Studio voices")
        compose.openTool("照片说话")
        requested("GET api/app/v1/one_stop/image/config")
        requested("GET api/app/v1/tts_voice_groups")
        // Without a photo the submit says so and sends nothing (the default script is long enough).
        clickUntil("Create") { shown("Agree and continue") || ShadowToast.getTextOfLatestToast() != null }
        if (shown("Agree and continue")) compose.onNodeWithText("Agree and continue").performClick()
        compose.waitForIdle()
        assertEquals("Please upload an image first", ShadowToast.getTextOfLatestToast())

        MatissePickerStandIn.pick(pngFile())
        val voiceUploads = uploads()   // the cloned voice's sample
        // The photo slot: the one clickable that is no field, no button and has no text.
        compose.onNode(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)).performClick()
        until { uploads() == voiceUploads + 1 }
        // An empty script is refused with its message.
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        compose.onNodeWithText("Create").performClick()
        compose.waitForIdle()
        assertEquals("The script is too short. Please enter at least five characters.", ShadowToast.getTextOfLatestToast())

        compose.onNode(hasSetTextAction()).performTextInput("照片里的我在说话")
        compose.onNodeWithText("Choose a voice").performClick()
        waitForText("已选：Anna")
        // The photo's key reaches the page just after the server has the file.
        clickUntil("Create") { posted("api/app/v1/one_stop/image/videos") }
        waitForText("Submitted")
        // The work shows in the works tab.
        compose.onNodeWithText("View").performClick()
        waitForText("照片里的我在说话")
    }

    @Test
    fun aiCoverNeedsAPhotoUploadsItAsPickedAndGeneratesTheCover() {
        shadowOf(compose.activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        compose.openTool("AI 封面")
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
        // The photo is uploaded as it is picked; the cover also needs a short description.
        until { uploads() == 1 }
        compose.onNode(hasSetTextAction()).performTextInput("周末探店")
        // The form gives way to the progress once the photo's key is there.
        clickUntil("生成封面") { !shown("生成封面") }
        waitForText("保存封面")
        until { "POST api/app/v1/projects/covers" in requests() }
        val requests = requests()
        assertTrue(requests.indexOf("POST api/app/v1/upload_url") in 0 until requests.indexOf("POST api/app/v1/projects/covers"))
        compose.onNodeWithText("下载").assertExists()

        // Deleting the cover deletes it on the server.
        compose.onNodeWithText("删除").performClick()
        requested("DELETE api/app/v1/projects/covers/")
    }

    @Test
    fun pictureSingingWithoutAPhotoShowsItsMessageAndSendsNothing() {
        compose.openTool("照片唱歌")
        requested("GET api/app/v1/one_stop/singing/config")
        compose.onNodeWithText("Generate").performClick()
        compose.waitForIdle()
        assertEquals("Please upload an image first", ShadowToast.getTextOfLatestToast())
        assertTrue(!posted("api/app/v1/one_stop/singing/videos"))
    }

    @Test
    fun pictureSingingUploadsThePhotoAndTheSongAndSubmits() {
        compose.openTool("照片唱歌")
        requested("GET api/app/v1/one_stop/singing/config")
        MatissePickerStandIn.pick(pngFile())
        clickUploadSlotThenAgree()
        until { uploads() == 1 }

        // The song comes from the system's audio picker.
        clickThenAgree("MP3, M4A or WAV")
        val song = File.createTempFile("song", ".mp3").apply { writeBytes(ByteArray(128)) }
        val shadow = shadowOf(compose.activity)
        val request = shadow.nextStartedActivityForResult
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(song)))
        compose.waitForIdle()
        until { uploads() == 2 }

        clickUntil("Generate") { shown("Agree and continue") || posted("api/app/v1/one_stop/singing/videos") }
        if (shown("Agree and continue")) compose.onNodeWithText("Agree and continue").performClick()
        requested("POST api/app/v1/one_stop/singing/videos")
        waitForText("Submitted")
    }

    @Test
    fun videoCloneChecksTheClipRangeAndSubmitsClipAndPhotoOnceTheRightsAreConfirmed() {
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val source = DataSource.toDataSource(video.absolutePath)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "40000")
        compose.openTool("视频克隆")
        requested("GET api/app/v1/one_stop/video_clone/config")

        MatissePickerStandIn.pick(video)
        compose.onNodeWithText("1.0 to 30.0 seconds").performClick()
        compose.waitForIdle()
        until { uploads() == 1 }
        // A 40 s video gives the first 30 s as the clip.
        waitForText("Clip: 30.0s")
        // A clip longer than the config's 30 s is refused with the page's message, and the clip stays.
        compose.onNodeWithText("Clip: 30.0s").performClick()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }
        compose.onNodeWithText("Confirm").performClick()
        compose.waitForIdle()
        assertEquals("The clip can be at most 30.0s long", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Clip: 30.0s").assertExists()
        // One within the limits is taken, and the editor closes.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(20f) }
        compose.onNodeWithText("Confirm").performClick()
        waitForText("Clip: 20.0s")
        MatissePickerStandIn.pick(pngFile())
        clickUploadSlotThenAgree()
        until { uploads() == 2 }

        clickUntil("Start") { shown("I own the source video or have permission to use it") }
        compose.onNodeWithText("I own the source video or have permission to use it").performClick()
        compose.onNodeWithText("I have permission to use the target image").performClick()
        compose.onNodeWithText("The material contains no restricted content").performClick()
        clickThenAgree("Confirm")
        requested("POST api/app/v1/one_stop/video_clone/videos")
        waitForText("Submitted")
    }

    @Test
    fun guestGuideMakesTheDemoVideoWithoutLogin() {
        compose.runOnUiThread { UserManager.logout() }
        // The guide is a tool of the home tab.
        compose.openTool("快速体验")
        requested("GET api/app/v1/guide_info")
        // The guide's digital human comes with its voice.
        waitForText("晓晓")
        compose.onNodeWithText("Generate").performClick()
        requested("POST api/app/v1/one_stop/video/videos")
        waitForText("Log in to keep it in your works")
    }

    @Test
    fun lipSyncWithEmptyTextShowsItsMessageAndSendsNothing() {
        compose.openTool("对口型")
        compose.onNodeWithText("Create").performClick()
        waitForText("The text is too short")
        assertTrue(!posted("api/app/v1/one_stop/video/videos"))
    }

    @Test
    fun lipSyncUploadsThePhotoAndCreatesTheVideoWithTheChosenVoice() {
        compose.openTool("对口型")
        makeLipSyncWork()
    }

    /** On the lip-sync page: picks a photo, a voice and a text, and makes the work. */
    private fun makeLipSyncWork() {
        val photo = File.createTempFile("face", ".png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("Video / Image").performClick()
        compose.waitForIdle()
        // The source sheet offers a video, then a photo.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        until { uploads() == 1 }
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
}
