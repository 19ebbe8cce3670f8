package co.quanotro.hifly.ui.assets

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.TextView
import co.quanotro.hifly.R
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import co.quanotro.hifly.utils.AudioPlayerUtil
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import org.junit.Assert.assertNotEquals
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.robolectric.RobolectricTestRunner

/** The digital assets tab: voices, voice cloning, the voice library and digital humans. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AssetsJobsTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = SignedInRule { token -> AssetsServer.cloneVoice(token, "Anna", "Studio voices") }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The first start asks for privacy consent: agree, as a user would. */
    @Before
    fun agreeToPrivacyTerms() {
        if (compose.onAllNodes(hasText("Terms and privacy")).fetchSemanticsNodes().isEmpty()) return
        compose.runOnUiThread { ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_agree_button)!!.performClick() }
        compose.waitForIdle()
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The clickable image buttons of the screen (they carry no text nor description), largest first. */
    private fun imageButtons(): List<SemanticsNode> =
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
            .sortedByDescending { it.size.width }

    /** The text of the last toast: ToastUtils shows its message in a view of its own. */
    private fun latestToastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun click(node: SemanticsNode) =
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()

    @Test
    fun myVoiceGroupsShowOnTheAssetsTab() {
        compose.onNodeWithText("数字资产").performClick()

        waitFor("Studio voices")
        compose.onNodeWithText("1种风格").assertExists()
    }

    @Test
    fun recordingAndCloningAVoiceMakesANewGroup() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithText("数字资产").performClick()
        compose.onNodeWithText("Add voice").performClick()
        waitFor("Tap to start recording")

        click(imageButtons().first())             // the record button
        compose.onNodeWithText("Unlock").performClick()
        Thread.sleep(300)
        click(imageButtons().first())             // pause: clear, record and confirm appear
        compose.waitForIdle()
        val row = imageButtons().filter { it.size.width < imageButtons().first().size.width }
        click(row.maxBy { it.boundsInRoot.left }) // confirm: upload the recording
        waitFor("Start cloning")

        compose.onNode(hasSetTextAction()).performTextInput("My new voice")
        compose.onNodeWithText("Start cloning").performClick()
        compose.onNodeWithText("Got it").performClick()
        // Back on the assets tab, which lists the new group.
        compose.waitUntil(10_000) {
            compose.onAllNodes(hasText("Start cloning")).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("My new voice")).fetchSemanticsNodes().isNotEmpty()
        }

        val voices = AssetsServer.myVoices(account.token)
        assertEquals(listOf("My new voice"), voices.filter { it != "Anna" })
    }

    @Test
    fun aGroupWhoseTitleHasASlashTakesANewVoiceUnderItsWholeTitle() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AssetsServer.cloneVoice(account.token, "Bob", "Duo/Mix 100%")
        compose.onNodeWithText("数字资产").performClick()
        waitFor("Duo/Mix 100%")
        compose.onNodeWithText("Duo/Mix 100%", substring = true).performClick()
        compose.onNodeWithText("Start creating").performClick()
        waitFor("Tap to start recording")

        click(imageButtons().first())             // record, then pause and confirm
        compose.onNodeWithText("Unlock").performClick()
        click(imageButtons().first())
        compose.waitForIdle()
        click(imageButtons().filter { it.size.width < imageButtons().first().size.width }.maxBy { it.boundsInRoot.left })
        waitFor("Start cloning")
        // The result page names the voice after the group, whole.
        compose.onNodeWithText("Duo/Mix 100%").assertExists()
    }

    @Test
    fun tappingAGroupListsItsVoicesAndPlaysAPreview() {
        compose.onNodeWithText("数字资产").performClick()
        waitFor("Studio voices")
        compose.onNodeWithText("Studio voices", substring = true).performClick()
        waitFor("Anna")

        click(imageButtons().first())             // the voice's play button
        compose.waitUntil(10_000) { compose.waitForIdle(); AudioPlayerUtil.mIsPlay.value == true }
        assertTrue(AudioPlayerUtil.url.value, AudioPlayerUtil.url.value.startsWith(StubServerRule.server.baseUrl + "media/silence.wav"))
    }

    @Test
    fun deletingAGroupFromItsMoreSheetRemovesIt() {
        compose.onNodeWithText("数字资产").performClick()
        waitFor("Studio voices")

        click(imageButtons().first())             // the group card's "more" button
        compose.onNodeWithText("Delete").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Studio voices")).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), AssetsServer.myVoices(account.token))
    }

    @Test
    fun refusingTheMicrophoneShowsThePermissionMessage() {
        compose.onNodeWithText("数字资产").performClick()
        compose.onNodeWithText("Add voice").performClick()
        waitFor("Tap to start recording")
        click(imageButtons().first())             // the record button
        compose.onNodeWithText("Unlock").performClick()

        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
            )
        }
        compose.waitUntil(10_000) { compose.waitForIdle(); latestToastText() == "Permission denied" }
        compose.onNodeWithText("Tap to start recording").assertExists()
    }

    @Test
    fun aDigitalHumanIsMadeFromAPickedVideo() {
        val video = File.createTempFile("actor", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        compose.runOnUiThread { compose.activity.navHostController.navigate("ActorVideoCreatePage") }
        waitFor("Upload video")

        // The upload asks for consent to use the face first, then opens the picker.
        MatissePickerStandIn.pick(video)
        compose.onNodeWithText("Upload video").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        waitFor("Actor name")
        compose.onNode(hasSetTextAction()).performTextInput("Lena")
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Got it").performClick()   // the commitment notice

        compose.waitUntil(10_000) { AssetsServer.myHumans(account.token) == listOf("Lena") }
    }

    /** The view model of the screen shown now (the one its composables got). */
    private inline fun <reified T : ViewModel> screenViewModel(): T =
        ViewModelProvider(compose.activity.navHostController.currentBackStackEntry!!)[T::class.java]

    /** Opens the assets screen's public voice library and the sheet of the group of voice name. */
    private fun openPublicVoiceSheet(name: String) {
        compose.runOnUiThread { compose.activity.navHostController.navigate("assets") }
        compose.onNodeWithText("Public voices").performClick()
        waitFor(name)
        compose.onNodeWithText(name).performClick()
        waitFor("Voice library")
    }

    @Test
    fun aVoiceOfThePublicLibraryIsPickedForACreation() {
        openPublicVoiceSheet("Emma")

        compose.onAllNodesWithText("云扬").onLast().performClick()   // in the group's sheet
        compose.waitUntil(10_000) { screenViewModel<WorkViewModel2>().selectedVoice.value?.voice?.display_name == "云扬" }
        assertTrue(StubServerRule.server.requests().any { it.startsWith("GET api/app/v1/global_tts_voice_groups") })
    }

    @Test
    fun unlockingATrialVoiceIsAnsweredUnpaidAndLeavesItLocked() {
        openPublicVoiceSheet("Emma")
        val assets = screenViewModel<AssetsViewModel>()
        val voice = assets.voices.value!!.list.first { it.display_name == "Emma" }

        // As the creation page's unlock dialog does on confirm.
        compose.runOnUiThread { assets.unlock(compose.activity, voice) }
        compose.waitUntil(10_000) { StubServerRule.server.requests().any { it.startsWith("POST api/app/v1/tts_voice_purchases") } }
        compose.waitForIdle()
        Thread.sleep(300)
        compose.waitForIdle()

        val after = assets.voices.value!!.list.first { it.id == voice.id }
        assertEquals(voice.status, after.status)
        assertNotEquals("Voice unlocked", latestToastText())
    }

    @Test
    fun aGroupsDigitalHumanIsRenamedAndMovedToAnotherGroup() {
        AssetsServer.makeHuman(account.token, "Mia", "Studio")
        val stage = AssetsServer.makeHuman(account.token, "Noa", "Stage")
        compose.runOnUiThread { compose.activity.navHostController.navigate("assets") }
        compose.onNodeWithText("My actors").performClick()
        waitFor("Studio")
        compose.onNodeWithText("Studio").performClick()
        waitFor("Mia")

        compose.onNodeWithText("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Mia Rose")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("Mia Rose")

        compose.onNodeWithText("Move to group").performClick()
        compose.onNodeWithText("Stage").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Mia Rose")).fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("Noa", "Mia Rose").sorted(), AssetsServer.myHumans(account.token, stage).map { it!! }.sorted())
    }

    @Test
    fun aDigitalHumanIsMadeFromAPickedPhoto() {
        val photo = File.createTempFile("actor", ".png").apply { writeBytes(ByteArray(128) { it.toByte() }) }
        compose.runOnUiThread { compose.activity.navHostController.navigate("assets") }
        compose.onNodeWithText("My actors").performClick()
        compose.onNodeWithText("Add actor").performClick()
        compose.onNodeWithText("Actor from a photo").performClick()
        waitFor("Upload image")

        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("Upload image").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        waitFor("Actor name")
        compose.onNode(hasSetTextAction()).performTextInput("Lena")
        val submit = hasText("Submit") and isEnabled()
        compose.waitUntil(10_000) { compose.onAllNodes(submit).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(submit).performClick()
        compose.onNodeWithText("Got it").performClick()   // the commitment notice

        compose.waitUntil(10_000) { AssetsServer.myHumanGroups(account.token) == listOf("Lena") }
        assertTrue(StubServerRule.server.requests().any { it.startsWith("GET api/app/v1/live_portrait_info") })
        // Back on the assets screen, on its actors tab, with the new group.
        waitFor("Lena")
        assertEquals("assets", compose.activity.navHostController.currentDestination?.route)
    }

    @Test
    fun aDigitalHumanIsAddedToAGroupFromItsPageWithAPrefilledName() {
        val studio = AssetsServer.makeHuman(account.token, "Mia", "Studio")
        val video = File.createTempFile("actor", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        compose.runOnUiThread { compose.activity.navHostController.navigate("assets") }
        compose.onNodeWithText("My actors").performClick()
        waitFor("Studio")
        compose.onNodeWithText("Studio").performClick()
        waitFor("Mia")
        compose.onNodeWithText("Add actor").performClick()

        MatissePickerStandIn.pick(video)
        compose.onNodeWithText("Upload video").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        waitFor("Studio-形象2")                            // the name, prefilled from the group
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Got it").performClick()

        compose.waitUntil(10_000) { AssetsServer.myHumans(account.token, studio).size == 2 }
        assertEquals(listOf("Mia", "Studio-形象2"), AssetsServer.myHumans(account.token, studio).map { it!! }.sorted())
    }
}
