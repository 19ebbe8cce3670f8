/*
 * Exercises the scene editor under Robolectric. Each test creates a project through AgentSession
 * and opens its first scene through openFirstScene. It then works the canvas, the timeline and the
 * bottom panels by test tag, text and gesture, saves through saveAndLeave, and reads the first
 * segment back from the test server. Layers are passed in as JSON patches, so a test fixes their
 * ids (which become layer_<id> tags) and their positions and sizes in units of the 1080 by 1920
 * canvas. Server effects are read from StubServerRule's request log. Screen state is polled
 * through waitUntil and shown, because loads and saves complete later than the taps that start
 * them.
 */
package co.quanotro.hifly.agent

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithTag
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
import androidx.compose.ui.test.pinch
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import android.Manifest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextReplacement
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.utils.AudioController
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import co.quanotro.hifly.withPlayableMedia
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.tapText
import co.quanotro.hifly.latestToastText
import co.quanotro.hifly.shown
import co.quanotro.hifly.waitFor
import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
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
@Config(qualifiers = "w360dp-h780dp")
class SceneEditorTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * AgentSession sits between the server rule and the compose rule, so the user's token and
     * consent are stored before MainActivity starts.
     */
    @get:Rule(order = 1)
    val session = AgentSession()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A picture layer at (100, 200), 400 by 300 canvas units, whose URL is on the test server so
     * the picture actually loads. Tests compare these numbers with what is saved.
     */
    private val image = """{"id":"img1","material_type":1,"z_index":1000,"pos_x":100,"pos_y":200,"width":400,"height":300,"image":{"material":{"url":"${StubServerRule.server.baseUrl}media/placeholder.png"}}}"""

    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    /**
     * Exact-text match over every node, including nodes that are off screen.
     */
    private fun shown(text: String) = compose.shown(text)

    /** Opens the project's overview from the main screen, then the editor of its first scene. */
    private fun openFirstScene(patches: String, voiceId: Int? = null): String {
        // One scene whose only segment carries the given patches and, if given, the voice.
        val id = session.createProject("Spring trip", 1, patches, voiceId)
        compose.openProject("Spring trip")
        waitUntil("the overview") { shown("Scene 1") }
        // At the card's corner: where text is drawn at its real width, its middle is the music button.
        compose.onNodeWithText("Scene 1").performTouchInput { click(topLeft + Offset(8f, 8f)) }
        // Only the editor shows "Save", so its appearance marks the editor as open.
        waitUntil("the editor") { shown("Save") }
        return id
    }

    /**
     * Fetches the project again on each call, so it always reflects the latest save on the server.
     */
    private fun firstSegment(id: String): JsonObject =
        session.project(id)["spec"].asJsonObject["scenes"].asJsonArray[0].asJsonObject["segments"].asJsonArray[0].asJsonObject

    /**
     * "Save" opens a confirm dialog. Index 1 is that dialog's button, and index 0 is the editor's
     * own button.
     */
    private fun saveAndLeave() {
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Save changes?").assertExists()
        compose.onAllNodesWithText("Save")[1].performClick()
        // "Save" being gone shows the editor has closed, and "Add scene" shows the overview is
        // back.
        waitUntil("the overview again") { shown("Add scene") && !shown("Save") }
    }

    @Test
    fun panelsOpenFromTheBottomBarAndCancelLeavesWithoutSaving() {
        val id = openFirstScene("[$image]")
        compose.onNodeWithTag("scene_canvas").assertExists()
        // The timeline shows the segment's text a character a cell, and a track for the image.
        compose.onNodeWithTag("scene_timeline").assertExists()
        assertTrue(shown("段") && shown("图片"))

        compose.onNodeWithText("Layer").performClick()
        // The count "1 layers" matches the single image patch.
        compose.onNodeWithText("1 layers").assertExists()
        compose.onNodeWithText("Layers").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        waitUntil("the panel closed") { !shown("Layers") }

        // A change, then back: it asks whether to save; cancel leaves without saving.
        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Delete") }
        compose.onNodeWithText("Delete").performClick()
        waitUntil("the layer gone") { compose.onAllNodesWithTag("layer_img1").fetchSemanticsNodes().isEmpty() }
        // Sends a back press through the dispatcher, as the system back button would, with the
        // deletion still unsaved.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Save changes?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        waitUntil("the overview") { shown("Add scene") && !shown("Save") }
        // img1 is still on the server, so Cancel sent nothing.
        assertEquals(listOf("img1"), firstSegment(id)["patches"].asJsonArray.map { it.asJsonObject["id"].asString })
    }

    @Test
    fun theTimelineZoomsWithinItsBounds() {
        // The text "第1段" gives three cells, so "第" and "段" are two strides apart. For example,
        // cells 20 px wide with a 4 px gap put them 48 px apart, which gives a stride of 24.
        openFirstScene("[]")
        // Half the distance from the first character's cell to the third: one cell and its gap.
        fun stride() = (compose.onNodeWithText("段").fetchSemanticsNode().positionInRoot.x -
            compose.onNodeWithText("第").fetchSemanticsNode().positionInRoot.x) / 2
        fun pinchTimeline(from: Float, to: Float) = compose.onNodeWithTag("scene_timeline").performTouchInput {
            pinch(Offset(centerX - from, centerY), Offset(centerX - to, centerY), Offset(centerX + from, centerY), Offset(centerX + to, centerY), 300)
        }
        val atStart = stride()
        // Four outward pinches, each spreading the fingers from 10 px to 170 px off centre. The
        // stride must end between 2 and 3 times its start, plus 1 px, so the zoom stops at an
        // upper bound: from 24 px it must land between 48 and 73.
        repeat(4) { pinchTimeline(10f, 170f) }
        compose.waitForIdle()
        assertTrue("zoomed in: ${stride()} of $atStart", stride() in atStart * 2..atStart * 3 + 1)
        // Eight inward pinches zoom out past the start. The stride must settle at half its start
        // within 1 px, which is the lower bound: from 24 px, between 11 and 13.
        repeat(8) { pinchTimeline(170f, 10f) }
        compose.waitForIdle()
        assertTrue("zoomed out: ${stride()} of $atStart", stride() in atStart / 2 - 1..atStart / 2 + 1)
    }

    @Test
    fun aLayerIsMovedAndDeletedOnTheCanvas() {
        // A second picture at (500, 1200), 300 by 300, with a higher z_index. It is deleted later,
        // while img1 is moved.
        val second = """{"id":"img2","material_type":1,"z_index":2000,"pos_x":500,"pos_y":1200,"width":300,"height":300,"image":{"material":{"url":"${StubServerRule.server.baseUrl}media/placeholder.png"}}}"""
        val id = openFirstScene("[$image,$second]")

        // The layer is selected first, since the swipe below is expected to move a selected layer.
        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Move up") }
        // Screen pixels per canvas unit; the layer follows the finger past the touch slop.
        val scale = compose.onNodeWithTag("scene_canvas").fetchSemanticsNode().size.height / 1920f
        // viewConfiguration can only be read inside performTouchInput, so the slop is captured
        // there for the check below.
        var slop = 0f
        // Drags 120 px straight down from the layer's centre over 300 ms.
        compose.onNodeWithTag("layer_img1").performTouchInput { slop = viewConfiguration.touchSlop; swipe(center, center + Offset(0f, 120f), 300) }
        compose.waitForIdle()

        // Tapping the second layer moves the selection to it, so "Delete" removes img2 and not
        // img1.
        compose.onNodeWithTag("layer_img2").performClick()
        waitUntil("the second layer selected") { shown("Delete") }
        compose.onNodeWithText("Delete").performClick()
        compose.waitForIdle()

        saveAndLeave()
        val patches = firstSegment(id)["patches"].asJsonArray.map { it.asJsonObject }
        // Only img1 remains after the save.
        assertEquals(listOf("img1"), patches.map { it["id"].asString })
        val moved = patches[0]
        assertEquals(100, moved["pos_x"].asInt)
        // The layer moves only by the drag beyond the slop, converted to canvas units. For
        // example, with a slop of 8 px and a scale of 0.4, it moves 112 / 0.4 = 280 units, giving
        // 480, within 2 units.
        assertEquals(200 + (120 - slop) / scale, moved["pos_y"].asFloat, 2f)
        // The width is unchanged, so the drag moved the layer without resizing it.
        assertEquals(400, moved["width"].asInt)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureLayerIsDrawnWithItsImage() {
        openFirstScene("[$image]")
        // The stand-in's picture is #CCCCCC all over; without it the layer shows the canvas's grey.
        val centre = compose.onNodeWithTag("layer_img1").fetchSemanticsNode().boundsInRoot.center
        // Polls because the picture loads later. Each try draws the whole window on the UI thread.
        // NATIVE graphics mode makes Robolectric produce real pixels.
        waitUntil("the layer's picture") {
            lateinit var screen: Bitmap
            compose.runOnUiThread { screen = compose.activity.window.decorView.drawToBitmap() }
            screen.getPixel(centre.x.toInt(), centre.y.toInt()) == 0xFFCCCCCC.toInt()
        }
    }

    @Test
    fun aLayerPinchedPastTheCanvasIsDrawnAtItsSizeAndPlace() {
        val id = openFirstScene("[$image]")
        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Move up") }
        // Four times as large around its centre: wider than the canvas, and its left edge past it.
        compose.onNodeWithTag("scene_canvas").performTouchInput {
            // The pinch is made near the canvas's bottom, away from the layer near the top. The
            // selected layer takes the pinch. For example, 400 units wide times 4 gives 1600, and
            // around its centre x of 300 that puts pos_x at -500.
            val y = bottom - 100f
            pinch(Offset(centerX - 40f, y), Offset(centerX - 160f, y), Offset(centerX + 40f, y), Offset(centerX + 160f, y), 300)
        }
        compose.waitForIdle()
        // Read before leaving: the nodes' places are read off the screen.
        val canvas = compose.onNodeWithTag("scene_canvas").fetchSemanticsNode()
        val layer = compose.onNodeWithTag("layer_img1").fetchSemanticsNode()
        // Screen pixels per canvas unit, taken from the canvas width of 1080.
        val scale = canvas.size.width / 1080f
        // Read before saving, because the nodes are no longer on screen once the editor closes.
        val drawnWidth = layer.size.width.toFloat()
        val drawnX = layer.positionInRoot.x - canvas.positionInRoot.x
        saveAndLeave()
        val rect = firstSegment(id)["patches"].asJsonArray[0].asJsonObject
        assertTrue(rect.toString(), rect["width"].asFloat > 1080 && rect["pos_x"].asFloat < 0)
        // The drawn width and offset must equal the saved values times the scale, within 2 px,
        // even though the layer extends past the canvas's left edge.
        assertEquals(rect["width"].asFloat * scale, drawnWidth, 2f)
        assertEquals(rect["pos_x"].asFloat * scale, drawnX, 2f)
    }

    @Test
    fun closingTheMaterialPanelWhileItsListLoadsSaysNothing() {
        openFirstScene("[]")
        // The server answers nothing until the panel is closed, which it does once the list's
        // request has reached it.
        fun arrived() = StubServerRule.server.arrivals.count { it == "GET api/app/v1/agent/materials" }
        // arrivals counts requests as they reach the server, while requests() counts them only
        // once answered. Counting from before the panel opens keeps earlier loads out of the
        // check.
        val before = arrived()
        // Nothing inside this block may wait for a server answer, because none can come until the
        // block ends. Such a wait would only run into waitFor's 15 s limit.
        synchronized(StubServerRule.server.lock) {
            compose.onNodeWithText("Material").performClick()
            waitUntil("the media panel") { shown("Choose media") }
            waitUntil("the list's request at the server") { arrived() > before }
            compose.onNodeWithContentDescription("Close").performClick()
            waitUntil("the panel closed") { !shown("Choose media") }
        }
        // Once the lock is released, the held request is answered. Waiting for it in the answered
        // log makes sure the app received the reply after the panel had closed.
        waitUntil("the list's request ended") { requests("GET api/app/v1/agent/materials").isNotEmpty() }
        compose.waitForIdle()
        // The late reply to the closed panel must leave no toast at all.
        assertEquals(null, latestToastText())
    }

    @Test
    fun theLayerMenusCloseReturnsToTheTabs() {
        openFirstScene("[$image]")
        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Move up") }
        compose.onNodeWithContentDescription("Close").performClick()
        // "Subtitles" belongs to the tabs. Seeing it while "Move up" is gone means the tabs have
        // replaced the layer menu.
        waitUntil("the tabs") { shown("Subtitles") && !shown("Move up") }
    }

    // Avatar, voice, packaging, generate

    private fun requestCount(request: String) = StubServerRule.requests().count { it == request }

    @Test
    fun aVoiceIsPreviewedAndChosen() {
        val id = openFirstScene("[]")
        compose.onNodeWithText("Voice").performClick()
        compose.onNodeWithText("Public voices").performClick()
        // The public voice groups come from the server.
        waitUntil("the public groups") { shown("精选音色") }
        compose.onNodeWithText("精选音色").performClick()
        waitUntil("the group's voices") { shown("云扬") }

        // The preview is made by the server, then played (Robolectric's MediaPlayer is told how
        // long any source is); once it plays, the row's spinner gives way.
        withPlayableMedia {
            // The clickable child of the row whose text contains "云扬", which is that row's play
            // button.
            val play = hasClickAction() and hasParent(hasText("云扬", substring = true))
            compose.onNode(play).performClick()
            // Exactly one preview is asked for voice id 2, the id that is saved for this voice
            // below.
            waitUntil("the preview asked for") { requestCount("POST api/app/v1/tts_voices/2/preview_file") == 1 }
            waitUntil("the preview playing, its spinner gone") {
                // Playing is read from AudioController, and the spinner is any indeterminate
                // progress node left on screen.
                AudioController.playing.value == true &&
                    compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isEmpty()
            }
            // A second tap stops it, and a third plays it again.
            compose.onNode(play).performClick()
            waitUntil("the preview stopped") { AudioController.playing.value == false }
            compose.onNode(play).performClick()
            waitUntil("the preview playing again") { AudioController.playing.value == true }
        }
        // Tapping the row itself, not its play button, chooses the voice for the segment.
        compose.onNodeWithText("云扬", substring = true).performClick()

        // Back asks whether to save, with the picker still open.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Save changes?").assertExists()
        // onLast picks the dialog's Save over the editor's own Save.
        compose.onAllNodesWithText("Save").onLast().performClick()
        waitUntil("the overview again") { shown("Add scene") && !shown("Save changes?") }
        // The segment's tts_voice id is 2, the voice chosen in the picker.
        assertEquals(2, firstSegment(id)["text"].asJsonObject["tts_voice"].asJsonObject["id"].asInt)
    }

    @Test
    fun aDigitalHumanIsChosenAndItsBackgroundRemoved() {
        // Created before the editor opens, so the "Studio" group is listed among the user's own
        // groups.
        val human = session.createDigitalHuman("Anna", "Studio")
        val id = openFirstScene("[]")
        compose.onNodeWithText("Avatar").performClick()
        waitUntil("my groups") { shown("Studio") }
        compose.onNodeWithText("Studio").performClick()
        waitUntil("the group's members") { shown("Anna") }
        compose.onNodeWithText("Anna").performClick()
        // "Remove avatar" appears once the segment carries an avatar.
        waitUntil("the avatar on the segment") { shown("Remove avatar") }
        compose.onNodeWithContentDescription("Close").performClick()

        // The avatar layer is selected: its menu cuts the background out.
        waitUntil("the avatar's menu") { shown("Cut out") }
        // Cut out finishes later, so the result is polled.
        compose.onNodeWithText("Cut out").performClick()
        waitUntil("the cut-out on the segment") {
            // Reads the first segment from the SceneListViewModel scoped to the overview's back
            // stack entry. A non-blank alpha URL there shows the cut-out has been applied.
            val overview = compose.activity.navHostController.getBackStackEntry("SceneListPage/{ratio}/{projectId}")
            ViewModelProvider(overview)[SceneListViewModel::class.java].scenesState.value[0].segments!![0].avatar?.digital_human_alpha?.url?.isNotBlank() == true
        }

        saveAndLeave()
        val avatar = firstSegment(id)["avatar"].asJsonObject
        // The saved id is the one createDigitalHuman returned, and remove_background is set.
        assertEquals(human, avatar["digital_human_id"].asInt)
        assertTrue(avatar["avatar_style"].asJsonObject["remove_background"].asBoolean)
        assertTrue(avatar["digital_human_alpha"].asJsonObject["url"].asString.isNotBlank())
    }

    @Test
    fun aPublicDigitalHumanGetsItsSecondCharacter() {
        val id = openFirstScene("[]")
        compose.onNodeWithText("Avatar").performClick()
        compose.onNodeWithText("Public digital humans").performClick()
        waitUntil("the public groups") { shown("精选数字人") }
        compose.onNodeWithText("精选数字人").performClick()
        waitUntil("the group's members") { shown("小雅") }
        compose.onNodeWithText("小雅").performClick()
        waitUntil("its characters") { shown("正装") }
        compose.onNodeWithText("正装").performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        saveAndLeave()
        val avatar = firstSegment(id)["avatar"].asJsonObject
        // The public digital human is saved with id 2 and its character "formal", which is the
        // second character.
        assertEquals(2, avatar["digital_human_id"].asInt)
        assertEquals("formal", avatar["character"].asString)
    }

    @Test
    fun theScriptIsEditedAndAnAudioUploadedInItsPlace() {
        // Granted before the editor opens, so the audio upload's permission check passes.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val id = openFirstScene("[]", voiceId = 1)
        compose.onNodeWithText("Script").performClick()
        compose.onNodeWithTag("segment_script_field").performTextReplacement("新的文案")
        // Switches the segment from the chosen voice to uploaded audio.
        compose.onNodeWithText("Uploaded audio").performClick()

        // 64 zero bytes are enough, since only the upload and the key are checked.
        val audio = java.io.File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(64)) }
        // The PUT count is taken beforehand, so the check below sees this upload's own PUT.
        val puts = StubServerRule.requests().count { it.startsWith("PUT oss/") }
        compose.onNodeWithText("Upload audio").performClick()
        val shadow = org.robolectric.Shadows.shadowOf(compose.activity)
        // The file picker is started for a result. The shadow answers it with RESULT_OK and the
        // file's Uri as the picked audio.
        val request = shadow.nextStartedActivityForResult
        compose.runOnUiThread {
            shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(audio)))
        }
        waitUntil("the audio uploaded") { StubServerRule.requests().count { it.startsWith("PUT oss/") } > puts }
        // The "No audio uploaded yet" note disappears once the segment holds the uploaded audio.
        waitUntil("the audio on the segment") { !shown("No audio uploaded yet") }
        compose.onNodeWithContentDescription("Close").performClick()

        saveAndLeave()
        val segment = firstSegment(id)
        // Type 1 with the edited script and an audio key. createProject had stored the segment as
        // type 2.
        assertEquals(1, segment["type"].asInt)
        assertEquals("新的文案", segment["text"].asJsonObject["source_text"].asString)
        assertTrue(segment["audio"].asJsonObject["key"].asString.isNotBlank())
    }

    // Media, text and subtitle panels

    private fun requests(prefix: String) = StubServerRule.requests().filter { it.startsWith(prefix) }

    /**
     * Matches by tag prefix, because material tags carry ids the server assigns.
     */
    private fun tagged(prefix: String) =
        SemanticsMatcher("test tag starting with $prefix") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true }

    @Test
    fun aPictureIsUploadedToMyMaterialsPlacedAsALayerAndDeleted() {
        // Granted up front, so the upload reaches the picker without a permission prompt.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val id = openFirstScene("[]")
        compose.onNodeWithText("Material").performClick()
        waitUntil("the media panel") { shown("Choose media") }

        // A video picked on the pictures tab is refused before anything is sent.
        val addresses = requests("POST api/app/v1/upload_url").size
        // Queues the file as the picker's next result. StubServerRule clears this queue after each
        // test.
        MatissePickerStandIn.pick(File(compose.activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) })
        compose.onNodeWithText("Upload").performClick()
        compose.waitForIdle()
        // The .mp4 is refused on the pictures tab, and no upload address was asked for.
        assertEquals("Only images can be uploaded", ShadowToast.getTextOfLatestToast())
        assertEquals(addresses, requests("POST api/app/v1/upload_url").size)

        val puts = requests("PUT oss/uploads/").size
        val adds = requests("POST api/app/v1/agent/materials").size
        // 4096 bytes of value 7, saved as a .png.
        MatissePickerStandIn.pick(File(compose.activity.cacheDir, "photo.png").apply { writeBytes(ByteArray(4096) { 7 }) })
        compose.onNodeWithText("Upload").performClick()
        // Exactly one material tile appears, the one just uploaded.
        waitUntil("the upload in my materials") { compose.onAllNodes(tagged("material_")).fetchSemanticsNodes().size == 1 }
        waitUntil("the upload's requests logged") { requests("POST api/app/v1/agent/materials").size > adds }
        // Exactly one PUT under oss/uploads/ and one material registration, so the upload went up
        // only once.
        assertEquals(puts + 1, requests("PUT oss/uploads/").size)
        assertEquals(adds + 1, requests("POST api/app/v1/agent/materials").size)

        // A tap places the material as a layer of the segment.
        compose.onAllNodes(tagged("material_"))[0].performClick()
        waitUntil("the new layer") { compose.onAllNodes(tagged("layer_")).fetchSemanticsNodes().size == 1 }
        // The new layer is selected: another tap replaces its media instead of adding a layer.
        compose.onAllNodes(tagged("material_"))[0].performClick()
        compose.waitForIdle()
        assertEquals(1, compose.onAllNodes(tagged("layer_")).fetchSemanticsNodes().size)

        // The first material's delete icon. Its confirm dialog's button is the last node reading
        // "Delete".
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        compose.onNodeWithText("Delete material?").assertExists()
        compose.onAllNodesWithText("Delete").onLast().performClick()
        waitUntil("the material deleted") { compose.onAllNodes(tagged("material_")).fetchSemanticsNodes().isEmpty() }
        // The deletion also reaches the server.
        waitUntil("the delete request") { requests("DELETE api/app/v1/agent/materials/").isNotEmpty() }
        compose.onNodeWithContentDescription("Close").performClick()

        saveAndLeave()
        // The layer outlives the deleted material and keeps its uploads/ key.
        val layer = firstSegment(id)["patches"].asJsonArray.single().asJsonObject
        assertEquals(1, layer["material_type"].asInt)
        assertTrue(layer["image"].asJsonObject["material"].asJsonObject["key"].asString.startsWith("uploads/"))
    }

    /**
     * Walks the view tree recursively, because the text-style page is a WebView outside the
     * Compose semantics tree.
     */
    private fun webViews(view: View = compose.activity.window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun textLayersAreAddedFromTheFieldAndATemplateAndEdited() {
        val id = openFirstScene("[]")
        compose.onNodeWithText("Text").performClick()
        compose.onNodeWithTag("text_panel_field").performTextInput("Hello")
        compose.onNodeWithText("Add title").performClick()
        waitUntil("the templates") { shown("新闻角标") }
        compose.onNodeWithText("新闻角标").performClick()
        compose.waitForIdle()
        // The styled layer is drawn by the text-style page of the stand-in server.
        compose.onNodeWithTag("text_style_page").assertExists()
        // Exactly one WebView exists, and it loaded the test server's textstyles page.
        assertEquals(StubServerRule.server.baseUrl + "mobile/textstyles", shadowOf(webViews().single()).lastLoadedUrl)
        compose.onNodeWithContentDescription("Close").performClick()
        waitUntil("the panel closed") { !shown("新闻角标") }

        // Edit the plain text layer's text.
        compose.onNode(hasText("Hello") and hasAnyAncestor(hasTestTag("scene_canvas"))).performClick()
        waitUntil("the layer menu") { shown("Edit") }
        compose.onNodeWithText("Edit").performClick()
        // The editable node holding the current text, which is the edit field opened by "Edit".
        compose.onNode(hasSetTextAction() and hasText("Hello")).performTextReplacement("Hi there")
        compose.onNodeWithContentDescription("Close").performClick()

        saveAndLeave()
        val texts = firstSegment(id)["patches"].asJsonArray.map { it.asJsonObject["text"].asJsonObject }
        // The plain layer comes first and the template layer second, with the template's own text.
        assertEquals(listOf("Hi there", "样式模板"), texts.map { it["text"].asString })
        assertEquals("news-badge", texts[1]["style"].asJsonObject["style_name"].asString)
    }

    @Test
    fun subtitlesAreTurnedOnStyledAndOff() {
        val id = openFirstScene("[]")
        compose.onNodeWithText("Subtitles").performClick()
        // The third colour swatch is saved as #FFDE00.
        compose.onAllNodesWithTag("subtitle_color")[2].performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        waitUntil("the subtitle selected") { shown("Edit") }
        compose.onNodeWithText("Edit").performClick()
        compose.onNodeWithContentDescription("Kingnam Bobo").performClick()
        // "B" turns bold on, and the save stores it as 1.
        compose.onNodeWithText("B").performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        saveAndLeave()
        val style = firstSegment(id)["ass_style"].asJsonObject
        assertEquals("#FFDE00", style["primary_color"].asString)
        assertEquals("Kingnam Bobo", style["font_name"].asString)
        assertEquals(1, style["bold"].asInt)

        // A fresh entry of the overview, from My projects, loads the project once: no late reload
        // of the first entry can put the style back while the editor turns it off.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.tapText("Spring trip")
        // Exactly one "Scene 1" node, with no save dialog showing, means the new overview has
        // loaded once.
        waitUntil("the overview") { compose.onAllNodesWithText("Scene 1").fetchSemanticsNodes().size == 1 && !shown("Save changes?") }
        compose.onNodeWithText("Scene 1").performClick()
        waitUntil("the editor") { shown("Save") }
        // A tap on the empty canvas drops the subtitle's selection and brings back the tabs.
        compose.onNodeWithTag("scene_canvas").performTouchInput { click(Offset(5f, 5f)) }
        waitUntil("the tabs") { shown("Subtitles") }
        compose.onNodeWithText("Subtitles").performClick()
        compose.onNodeWithTag("subtitle_remove").performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        saveAndLeave()
        // A missing ass_style and a JSON null both count as subtitles off.
        assertTrue(firstSegment(id)["ass_style"]?.isJsonNull ?: true)
    }

    @Test
    fun aSceneGetsMusicFromTheLibraryAndABackgroundFromMyMaterials() {
        // Added on the server before the project is opened, so it shows among the user's
        // materials.
        val picture = session.addPicture()
        // Opened directly, not through openFirstScene, because music is added on the overview.
        val id = session.createProject("Spring trip", 1)
        compose.openProject("Spring trip")
        waitUntil("the overview") { shown("Add background music") }
        compose.onNodeWithText("Add background music").performClick()
        waitUntil("the music library") { shown("轻快钢琴") }
        // An audio file of the phone joins the library.
        val adds = requests("POST api/app/v1/agent/materials").size
        // An empty substring matches any text, so this counts every clickable node that has text,
        // including the library's rows.
        fun rows() = compose.onAllNodes(hasClickAction() and hasText("", substring = true)).fetchSemanticsNodes().size
        val before = rows()
        compose.onNodeWithText("Upload").performClick()
        // The audio picker is started for a result, answered below with a file from the cache
        // directory.
        val picker = shadowOf(compose.activity).nextStartedActivityForResult
        val audio = File(compose.activity.cacheDir, "song.mp3").apply { writeBytes(ByteArray(512) { 3 }) }
        compose.runOnUiThread {
            shadowOf(compose.activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(audio)))
        }
        // One more row once the uploaded audio has joined the library.
        waitUntil("the upload in the library") { rows() > before }
        waitUntil("the upload's request logged") { requests("POST api/app/v1/agent/materials").size > adds }
        assertEquals(adds + 1, requests("POST api/app/v1/agent/materials").size)
        compose.onNodeWithText("轻快钢琴").performClick()
        // The chosen track shows and another library track does not, so the library has closed
        // onto the scene.
        waitUntil("the scene's music") { shown("轻快钢琴") && !shown("温暖吉他") }

        compose.onNodeWithText("Scene 1").performClick()
        waitUntil("the editor") { shown("Save") }
        compose.onNodeWithText("Background").performClick()
        // The tile is tagged with the material id that addPicture returned.
        waitUntil("my materials") { compose.onAllNodesWithTag("material_$picture").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("material_$picture").performClick()
        // Choosing the material gives the segment a background layer tagged layer_bg.
        waitUntil("the background on the canvas") { compose.onAllNodesWithTag("layer_bg").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Close").performClick()
        // Selected, the background follows the finger as the other layers do.
        val scale = compose.onNodeWithTag("scene_canvas").fetchSemanticsNode().size.height / 1920f
        var slop = 0f
        // Selected first, so that the swipe moves the background.
        compose.onNodeWithTag("layer_bg").performClick()
        compose.onNodeWithTag("layer_bg").performTouchInput { slop = viewConfiguration.touchSlop; swipe(center, center + Offset(0f, 120f), 300) }
        compose.waitForIdle()
        saveAndLeave()

        val scene = session.project(id)["spec"].asJsonObject["scenes"].asJsonArray[0].asJsonObject
        // The music is saved on the scene itself, as bgm.
        assertEquals("轻快钢琴", scene["bgm"].asJsonObject["name"].asString)
        val bg = firstSegment(id)["bg"].asJsonObject
        assertTrue(bg.toString(), bg["image"].asJsonObject["material"].asJsonObject["key"].asString.startsWith("uploads/"))
        // Checked as the whole saved y, so the background is expected to start at y 0. It ends at
        // the drag beyond the slop in canvas units, within 2.
        assertEquals(bg.toString(), (120 - slop) / scale, bg["pos_y"].asFloat, 2f)
    }

    @Test
    fun aLayerGetsAnEnterAnimation() {
        val id = openFirstScene("[$image]")
        compose.onNodeWithTag("layer_img1").performClick()
        waitUntil("the layer menu") { shown("Effect") }
        compose.onNodeWithText("Effect").performClick()
        compose.onNodeWithText("Fade in").performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        saveAndLeave()
        // "Fade in" is saved as transition_in type 1.
        assertEquals(1, firstSegment(id)["patches"].asJsonArray[0].asJsonObject["transition_in"].asJsonObject["type"].asInt)
    }

    @Test
    fun aVideoLayerIsSetToLoopAndMute() {
        // A video layer with loop and mute both off, so the saved true values can only come from
        // the switches.
        val video = """{"id":"vid1","material_type":2,"z_index":1000,"pos_x":100,"pos_y":200,"width":400,"height":300,"video":{"material":{"key":"v/1.mp4"},"style":{"loop":false,"mute":false}}}"""
        val id = openFirstScene("[$video]")
        compose.onNodeWithTag("layer_vid1").performClick()
        waitUntil("the layer menu") { shown("More") }
        compose.onNodeWithText("More").performClick()
        waitUntil("the video settings") { shown("Loop") }
        // The two switches, loop then mute, beside their titles.
        val switches = compose.onNodeWithText("Loop").onParent().onChildren().filter(hasClickAction())
        // The switches are taken in order, first loop and then mute.
        switches[0].performClick()
        switches[1].performClick()
        // Back asks whether to save, over the sheet.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Save changes?").assertExists()
        // Only one node reads "Save" here, unlike in saveAndLeave, so onNodeWithText finds the
        // dialog's button on its own.
        compose.onNodeWithText("Save").performClick()
        waitUntil("the overview again") { shown("Add scene") && !shown("Save") }
        val style = firstSegment(id)["patches"].asJsonArray[0].asJsonObject["video"].asJsonObject["style"].asJsonObject
        // Both switches were saved as on.
        assertTrue(style["loop"].asBoolean)
        assertTrue(style["mute"].asBoolean)
    }
}
