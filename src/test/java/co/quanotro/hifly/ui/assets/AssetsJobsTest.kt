/*
 * Drives the app's digital-asset screens under Robolectric against a stub server, checking both
 * what the UI shows and what the server holds afterwards. Three ordered rules set the scene: the
 * server starts, a SignedInRule account gets a voice "Anna" in group "Studio voices" through its
 * token, and only then is MainActivity launched, so each test starts on the main screen with that
 * data. Screens are reached by tapping visible text. Untexted image buttons are picked by width
 * and position through imageButtons and click. Server-side results are read back with AssetsServer
 * and the account token, after polling with waitFor, since uploads and reloads finish
 * asynchronously.
 */
package co.quanotro.hifly.ui.assets

import android.Manifest
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.openTool
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import co.quanotro.hifly.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import co.quanotro.hifly.utils.AudioPlayerUtil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextReplacement
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.robolectric.RobolectricTestRunner

/** The digital assets tab: voices, voice cloning, the voice library and digital humans. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AssetsJobsTest {
    /**
     * Lowest order makes this the outermost rule, so the stub server is up before the sign-in rule
     * or the activity talks to it.
     */
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * Runs before the activity rule, so the cloned voice already exists when the app first loads
     * its lists; token is reused below to query and seed the server.
     */
    @get:Rule(order = 1)
    val account = SignedInRule { token -> AssetsServer.cloneVoice(token, "Anna", "Studio voices") }

    /**
     * Innermost rule: the activity launches only after the server and account are ready.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The clickable image buttons of the screen (they carry no text nor description), largest first. */
    private fun imageButtons(): List<SemanticsNode> =
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }
            .sortedByDescending { it.size.width }

    /**
     * A SemanticsNode is only a snapshot, so it is found again by its id to get an interaction
     * that can be clicked.
     */
    private fun click(node: SemanticsNode) =
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()

    /** Taps the actor form's Submit once it is enabled, which it is once the picked file is uploaded. */
    private fun tapSubmitOnceUploaded() {
        // Submit stays disabled until the upload completes, so the matcher demands both the text
        // and the enabled state.
        val submit = hasText("Submit") and isEnabled()
        // Polls rather than clicking at once: an early click would hit the still-disabled button.
        compose.waitFor("Submit enabled") { compose.onAllNodes(submit).fetchSemanticsNodes().isNotEmpty() }
        // The form can be taller than the 780dp screen set in Config, so the button is scrolled
        // into view before the tap.
        compose.onNode(submit).performScrollTo().performClick()
    }

    /** The assets screen, from the main screen: the home tab's tool that the server lists for it. */
    private fun openAssetsScreen() {
        // Waiting for "My actors" confirms the assets screen, not just the tool tap, has loaded.
        compose.openTool("我的资产")
        compose.waitForText("My actors")
    }

    /** A digital-human group's page, from the main screen, once it shows the member. */
    private fun openGroup(group: String, member: String) {
        openAssetsScreen()
        compose.onNodeWithText("My actors").performClick()
        compose.waitForText(group)
        compose.onNodeWithText(group).performClick()
        compose.waitForText(member)
    }

    @Test
    fun myVoiceGroupsShowOnTheAssetsTab() {
        // A tab on the main screen, reached without openAssetsScreen.
        compose.onNodeWithText("数字资产").performClick()

        compose.waitForText("Studio voices")
        // The group card shows a style count; the rule cloned exactly one voice into it.
        compose.onNodeWithText("1种风格").assertExists()
    }

    @Test
    fun recordingAndCloningAVoiceMakesANewGroup() {
        // Granted up front so recording starts without a permission request, unlike
        // refusingTheMicrophoneShowsThePermissionMessage.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.onNodeWithText("数字资产").performClick()
        compose.onNodeWithText("Add voice").performClick()
        compose.waitForText("Tap to start recording")

        click(imageButtons().first())             // the record button
        compose.onNodeWithText("Unlock").performClick()
        // Lets real time pass while recording before the pause tap.
        Thread.sleep(300)
        click(imageButtons().first())             // pause: clear, record and confirm appear
        compose.waitForIdle()
        // After the pause the largest button is still the record button; the smaller ones form the
        // clear, record and confirm row, and the rightmost of them is confirm.
        val row = imageButtons().filter { it.size.width < imageButtons().first().size.width }
        click(row.maxBy { it.boundsInRoot.left }) // confirm: upload the recording
        compose.waitForText("Start cloning")

        compose.onNode(hasSetTextAction()).performTextInput("My new voice")
        compose.onNodeWithText("Start cloning").performClick()
        compose.onNodeWithText("Got it").performClick()
        // Back on the assets tab, which lists the new group.
        compose.waitFor("the new group") {
            // Both conditions are needed because the typed name is also on the cloning page
            // itself; only its presence with "Start cloning" gone shows the assets tab again.
            compose.onAllNodes(hasText("Start cloning")).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("My new voice")).fetchSemanticsNodes().isNotEmpty()
        }

        val voices = AssetsServer.myVoices(account.token)
        // "Anna" comes from the rule's setup, so it is filtered out and exactly one new voice must
        // remain.
        assertEquals(listOf("My new voice"), voices.filter { it != "Anna" })
    }

    @Test
    fun aGroupWhoseTitleHasASlashTakesANewVoiceUnderItsWholeTitle() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Seeded after launch; the tab fetches its groups when opened, so the new group appears.
        AssetsServer.cloneVoice(account.token, "Bob", "Duo/Mix 100%")
        compose.onNodeWithText("数字资产").performClick()
        compose.waitForText("Duo/Mix 100%")
        // Substring match, since the card's text may hold more than the title.
        compose.onNodeWithText("Duo/Mix 100%", substring = true).performClick()
        compose.waitForText("Start creating")   // the group's voices come first
        compose.onNodeWithText("Start creating").performClick()
        compose.waitForText("Tap to start recording")

        click(imageButtons().first())             // record, then pause and confirm
        compose.onNodeWithText("Unlock").performClick()
        click(imageButtons().first())
        compose.waitForIdle()
        click(imageButtons().filter { it.size.width < imageButtons().first().size.width }.maxBy { it.boundsInRoot.left })
        compose.waitForText("Start cloning")
        // The result page names the voice after the group, whole.
        compose.onNodeWithText("Duo/Mix 100%").assertExists()
    }

    @Test
    fun tappingAGroupListsItsVoicesAndPlaysAPreview() {
        compose.onNodeWithText("数字资产").performClick()
        compose.waitForText("Studio voices")
        compose.onNodeWithText("Studio voices", substring = true).performClick()
        compose.waitForText("Anna")

        click(imageButtons().first())             // the voice's play button
        compose.waitFor("the preview playing") { AudioPlayerUtil.mIsPlay.value == true }
        // The URL is the failure message; startsWith allows anything appended after the file path.
        assertTrue(AudioPlayerUtil.url.value, AudioPlayerUtil.url.value.startsWith(StubServerRule.server.baseUrl + "media/silence.wav"))
    }

    @Test
    fun deletingAGroupFromItsMoreSheetRemovesIt() {
        compose.onNodeWithText("数字资产").performClick()
        compose.waitForText("Studio voices")

        // On this tab the widest untexted button is the group card's menu button.
        click(imageButtons().first())             // the group card's "more" button
        compose.onNodeWithText("Delete").performClick()
        compose.waitFor("the group gone") { compose.onAllNodes(hasText("Studio voices")).fetchSemanticsNodes().isEmpty() }
        // Deleting the group takes its only voice, "Anna", with it, so the server list is empty.
        assertEquals(emptyList<String>(), AssetsServer.myVoices(account.token))
    }

    @Test
    fun deletingAVoiceOnTheAssetsScreenReloadsTheListWithoutIt() {
        openAssetsScreen()
        compose.waitForText("Anna")
        // Here the narrowest untexted button, last after the width sort, is the voice card's menu.
        click(imageButtons().last())              // the voice card's "more" button
        compose.onNodeWithText("Delete voice?").assertExists()
        compose.onNodeWithText("Confirm").performClick()
        compose.waitFor("the list without the voice, the refresh over") {
            // Also waits for the refresh text to clear, so the server check below runs after the
            // reload.
            compose.onAllNodes(hasText("Anna")).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("正在刷新...")).fetchSemanticsNodes().isEmpty()
        }
        assertEquals(emptyList<String>(), AssetsServer.myVoices(account.token))
    }

    @Test
    fun refusingTheMicrophoneShowsThePermissionMessage() {
        compose.onNodeWithText("数字资产").performClick()
        compose.onNodeWithText("Add voice").performClick()
        compose.waitForText("Tap to start recording")
        click(imageButtons().first())             // the record button
        compose.onNodeWithText("Unlock").performClick()

        // No permission was granted here, so the tap makes the activity ask for it, and
        // Robolectric records the request.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        compose.runOnUiThread {
            // Robolectric shows no dialog, so the denial is fed back by hand on the UI thread,
            // with the recorded code and permission.
            compose.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED),
            )
        }
        compose.waitForToast("Permission denied")
        // After the denial the recorder stays on its start prompt.
        compose.onNodeWithText("Tap to start recording").assertExists()
    }

    @Test
    fun aDigitalHumanIsMadeFromAPickedVideoAndTheAssetsScreenShowsItsActors() {
        // A 256-byte temp file serves as the picked video.
        val video = File.createTempFile("actor", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        openAssetsScreen()
        compose.onNodeWithText("My actors").performClick()
        compose.onNodeWithText("Add actor").performClick()
        compose.onNodeWithText("Actor from a video").performClick()
        compose.waitForText("Upload video")

        // The upload asks for consent to use the face first, then opens the picker.
        MatissePickerStandIn.pick(video)
        compose.onNodeWithText("Upload video").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        compose.waitForText("Actor name")
        compose.onNode(hasSetTextAction()).performTextInput("Lena")
        tapSubmitOnceUploaded()
        compose.onNodeWithText("Got it").performClick()   // the commitment notice

        // Polled, since the server gets the actor only after upload and submit complete.
        compose.waitFor("the actor on the server") { AssetsServer.myHumans(account.token) == listOf("Lena") }
        // Back on the assets screen, on its actors tab (where "Add actor" is).
        compose.waitFor("the assets screen") { compose.activity.navHostController.currentDestination?.route == "assets" }
        compose.waitForText("Add actor")
    }

    /** Opens the assets screen's public voice library and the sheet of the group of voice name. */
    private fun openPublicVoiceSheet(name: String) {
        openAssetsScreen()
        compose.onNodeWithText("Public voices").performClick()
        compose.waitForText(name)
        compose.onNodeWithText(name).performClick()
        compose.waitForText("Voice library")
    }

    @Test
    fun thePublicVoiceLibraryShowsAGroupsVoices() {
        openPublicVoiceSheet("Emma")
        compose.waitForText("云扬")   // a voice of the group, in its sheet
    }

    @Test
    fun aGroupsDigitalHumanIsRenamedAndMovedToAnotherGroup() {
        AssetsServer.makeHuman(account.token, "Mia", "Studio")
        // The value returned for the Stage group is later passed to myHumans to list that group's
        // members.
        val stage = AssetsServer.makeHuman(account.token, "Noa", "Stage")
        openGroup("Studio", "Mia")

        compose.onNodeWithText("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Mia Rose")
        compose.onNodeWithText("Confirm").performClick()
        // The new name on the page shows the rename was accepted.
        compose.waitForText("Mia Rose")

        compose.onNodeWithText("Move to group").performClick()
        compose.waitForText("Stage")
        compose.onNodeWithText("Stage").performClick()
        // Once moved, the actor leaves the Studio page being shown.
        compose.waitFor("the actor moved") { compose.onAllNodes(hasText("Mia Rose")).fetchSemanticsNodes().isEmpty() }
        // Both sides are sorted so member order on the server does not matter; names come back
        // nullable, hence the !!.
        assertEquals(listOf("Noa", "Mia Rose").sorted(), AssetsServer.myHumans(account.token, stage).map { it!! }.sorted())
    }

    @Test
    fun aDigitalHumanIsMadeFromAPickedPhoto() {
        val photo = File.createTempFile("actor", ".png").apply { writeBytes(ByteArray(128) { it.toByte() }) }
        openAssetsScreen()
        compose.onNodeWithText("My actors").performClick()
        compose.onNodeWithText("Add actor").performClick()
        compose.onNodeWithText("Actor from a photo").performClick()
        compose.waitForText("Upload image")

        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("Upload image").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        compose.waitForText("Actor name")
        compose.onNode(hasSetTextAction()).performTextInput("Lena")
        tapSubmitOnceUploaded()
        compose.onNodeWithText("Got it").performClick()   // the commitment notice

        compose.waitFor("the group on the server") { AssetsServer.myHumanGroups(account.token) == listOf("Lena") }
        // The photo path must also have queried live_portrait_info, checked via the stub server's
        // request log.
        assertTrue(StubServerRule.requests().any { it.startsWith("GET api/app/v1/live_portrait_info") })
        // Back on the assets screen, on its actors tab, with the new group.
        compose.waitForText("Lena")
        // Read once, not polled, since waiting for "Lena" already covered the return.
        assertEquals("assets", compose.activity.navHostController.currentDestination?.route)
    }

    @Test
    fun aDigitalHumanIsAddedToAGroupFromItsPageWithAPrefilledName() {
        val studio = AssetsServer.makeHuman(account.token, "Mia", "Studio")
        val video = File.createTempFile("actor", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        openGroup("Studio", "Mia")
        compose.onNodeWithText("Add actor").performClick()
        compose.onNodeWithText("Actor from a video").performClick()

        MatissePickerStandIn.pick(video)
        compose.onNodeWithText("Upload video").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        // The name field is filled from the group: its name, a suffix and 2, as Mia is its first
        // member.
        compose.waitForText("Studio-形象2")                            // the name, prefilled from the group
        tapSubmitOnceUploaded()
        compose.onNodeWithText("Got it").performClick()

        // Waits for two members, Mia and the new one, before checking their names.
        compose.waitFor("the actor in the group") { AssetsServer.myHumans(account.token, studio).size == 2 }
        // Already in sorted order, as "Mia" sorts before "Studio-形象2".
        assertEquals(listOf("Mia", "Studio-形象2"), AssetsServer.myHumans(account.token, studio).map { it!! }.sorted())
    }

    @Test
    fun aDigitalHumanIsMadeFromAPhotoIntoAGroupFromItsPage() {
        val studio = AssetsServer.makeHuman(account.token, "Mia", "Studio")
        val photo = File.createTempFile("actor", ".png").apply { writeBytes(ByteArray(128) { it.toByte() }) }
        openGroup("Studio", "Mia")
        compose.onNodeWithText("Add actor").performClick()
        compose.onNodeWithText("Actor from a photo").performClick()
        compose.waitForText("Upload image")

        MatissePickerStandIn.pick(photo)
        compose.onNodeWithText("Upload image").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        compose.waitForText("Studio-形象2")                            // the name, prefilled from the group
        tapSubmitOnceUploaded()
        compose.onNodeWithText("Got it").performClick()   // the commitment notice

        compose.waitFor("the actor in the group") { AssetsServer.myHumans(account.token, studio).size == 2 }
        assertEquals(listOf("Mia", "Studio-形象2"), AssetsServer.myHumans(account.token, studio).map { it!! }.sorted())
        // Adding a photo actor to an existing group must also query live_portrait_info.
        assertTrue(StubServerRule.requests().any { it.startsWith("GET api/app/v1/live_portrait_info") })
    }
}
