package co.quanotro.hifly.agent

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The scene editor (SceneEditPage), opened from a scene card of the project overview. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp")
class SceneEditorTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val session = AgentSession()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val image = """{"id":"img1","material_type":1,"z_index":1000,"pos_x":100,"pos_y":200,"width":400,"height":300,"image":{"material":{"url":"${StubServerRule.server.baseUrl}media/placeholder.png"}}}"""

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Opens the project's overview, then the editor of its first scene. */
    private fun openFirstScene(patches: String, voiceId: Int? = null): String {
        val id = session.createProject("Spring trip", 1, patches, voiceId)
        compose.runOnUiThread { compose.activity.navHostController.navigate("SceneListPage/9x16/$id") }
        waitUntil("the overview") { shown("Scene 1") }
        compose.onNodeWithText("Scene 1").performClick()
        waitUntil("the editor") { shown("Save") }
        return id
    }

    private fun firstSegment(id: String): JsonObject =
        session.project(id)["spec"].asJsonObject["scenes"].asJsonArray[0].asJsonObject["segments"].asJsonArray[0].asJsonObject

    private fun saveAndLeave() {
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Save changes?").assertExists()
        compose.onAllNodesWithText("Save")[1].performClick()
        waitUntil("the overview again") { shown("Add scene") && !shown("Save") }
    }

    @Test
    fun panelsOpenFromTheBottomBarAndTheSceneIsSaved() {
        val id = openFirstScene("[$image]")
        compose.onNodeWithTag("scene_canvas").assertExists()
        // The timeline shows the segment's text a character a cell, and a track for the image.
        compose.onNodeWithTag("scene_timeline").assertExists()
        assertTrue(shown("段") && shown("图片"))

        compose.onNodeWithText("Layer").performClick()
        compose.onNodeWithText("1 layers").assertExists()
        compose.onNodeWithText("Layers").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        waitUntil("the panel closed") { !shown("Layers") }

        compose.onNodeWithText("Text").performClick()
        compose.onNodeWithText("Add title").assertExists()
        compose.onNodeWithTag("text_panel_field").performTextInput("Hello")
        compose.onNodeWithText("Add title").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Hello").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()

        saveAndLeave()
        val texts = firstSegment(id)["patches"].asJsonArray.mapNotNull { it.asJsonObject["text"]?.asJsonObject?.get("text")?.asString }
        assertEquals(listOf("Hello"), texts)

        // Back asks whether to save; cancel leaves without saving.
        compose.onNodeWithText("Scene 1").performClick()
        waitUntil("the editor") { shown("Save") }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Save changes?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        waitUntil("the overview") { shown("Add scene") && !shown("Save") }
    }

    @Test
    fun aLayerIsMovedAndDeletedOnTheCanvas() {
        val second = """{"id":"img2","material_type":1,"z_index":2000,"pos_x":500,"pos_y":1200,"width":300,"height":300,"image":{"material":{"url":"${StubServerRule.server.baseUrl}media/placeholder.png"}}}"""
        val id = openFirstScene("[$image,$second]")

        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Move up") }
        compose.onNodeWithTag("layer_img1").performTouchInput { swipe(center, center + Offset(40f, 60f), 300) }
        compose.waitForIdle()

        compose.onNodeWithTag("layer_img2").performClick()
        waitUntil("the second layer selected") { shown("Delete") }
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()

        saveAndLeave()
        val patches = firstSegment(id)["patches"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("img1"), patches.map { it["id"].asString })
        val moved = patches[0]
        assertTrue("moved right: ${moved["pos_x"]}", moved["pos_x"].asInt > 100)
        assertTrue("moved down: ${moved["pos_y"]}", moved["pos_y"].asInt > 200)
        assertEquals(400, moved["width"].asInt)
    }

    // part 2: avatar, voice, packaging, generate

    private fun requests(request: String) = StubServerRule.server.requests().count { it == request }

    @Test
    fun aVoiceIsPreviewedAndChosen() {
        val id = openFirstScene("[]")
        compose.onNodeWithText("Voice").performClick()
        compose.onNodeWithText("Public voices").performClick()
        waitUntil("the public groups") { shown("精选音色") }
        compose.onNodeWithText("精选音色").performClick()
        waitUntil("the group's voices") { shown("云扬") }

        compose.onNode(hasClickAction() and hasParent(hasText("云扬", substring = true))).performClick()
        waitUntil("the preview asked for") { requests("POST api/app/v1/tts_voices/2/preview_file") == 1 }
        compose.onNodeWithText("云扬", substring = true).performClick()

        // Back asks whether to save, with the picker still open.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Save changes?").assertExists()
        compose.onAllNodesWithText("Save").onLast().performClick()
        waitUntil("the overview again") { shown("Add scene") && !shown("Save changes?") }
        assertEquals(2, firstSegment(id)["text"].asJsonObject["tts_voice"].asJsonObject["id"].asInt)
    }

    @Test
    fun aDigitalHumanIsChosenAndItsBackgroundRemoved() {
        val human = session.createDigitalHuman("Anna", "Studio")
        val id = openFirstScene("[]")
        compose.onNodeWithText("Avatar").performClick()
        waitUntil("my groups") { shown("Studio") }
        compose.onNodeWithText("Studio").performClick()
        waitUntil("the group's members") { shown("#$human") }
        compose.onNodeWithText("#$human").performClick()
        waitUntil("the avatar on the segment") { shown("Remove avatar") }
        compose.onNodeWithContentDescription("Close").performClick()

        // The avatar layer is selected: its menu cuts the background out.
        waitUntil("the avatar's menu") { shown("Cut out") }
        compose.onNodeWithText("Cut out").performClick()
        waitUntil("the cut-out asked for") { requests("POST api/app/v1/digital_humans/$human/remove_background") == 1 }
        compose.waitForIdle()

        saveAndLeave()
        val avatar = firstSegment(id)["avatar"].asJsonObject
        assertEquals(human, avatar["digital_human_id"].asInt)
        assertTrue(avatar["avatar_style"].asJsonObject["remove_background"].asBoolean)
        assertTrue(avatar["digital_human_alpha"].asJsonObject["url"].asString.isNotBlank())
    }

    @Test
    fun theScriptIsEditedAndAnAudioUploadedInItsPlace() {
        val id = openFirstScene("[]", voiceId = 1)
        compose.onNodeWithText("Script").performClick()
        compose.onNodeWithTag("segment_script_field").performTextReplacement("新的文案")
        compose.onNodeWithText("Uploaded audio").performClick()

        val audio = java.io.File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(64)) }
        compose.onNodeWithText("Upload audio").performClick()
        val shadow = org.robolectric.Shadows.shadowOf(compose.activity)
        val request = shadow.nextStartedActivityForResult
        compose.runOnUiThread {
            shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(audio)))
        }
        waitUntil("the audio uploaded") { shown(audio.name.substringBeforeLast('.')) || StubServerRule.server.requests().any { it.startsWith("PUT oss/") } }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Close").performClick()

        saveAndLeave()
        val segment = firstSegment(id)
        assertEquals(1, segment["type"].asInt)
        assertEquals("新的文案", segment["text"].asJsonObject["source_text"].asString)
        assertTrue(segment["audio"].asJsonObject["key"].asString.isNotBlank())
    }
}
