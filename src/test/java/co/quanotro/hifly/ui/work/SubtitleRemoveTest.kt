/*
 * Drives the subtitle-removal tool end to end with a logged-in account: it grants video read
 * permissions, registers a video file's width, height and duration with Robolectric's metadata
 * shadow, opens the tool and waits for its config request to reach StubServerRule. The file is
 * handed to MatissePickerStandIn.pick before the upload slot is tapped and consent is given. The
 * test then waits for the upload-url request, for the Remove subtitles button to become enabled,
 * and finally for the submit request and the Submitted text. Rule order 0, 1, 2 means the server
 * and the account exist before MainActivity is launched.
 */
package co.quanotro.hifly.ui.work

import android.media.MediaMetadataRetriever
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.openTool
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import github.leavesczy.matisse.MatissePickerStandIn
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** Subtitle removal, opened from the start by its home tool, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class SubtitleRemoveTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = LoggedInWithWorks()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matches by prefix, so a request line with anything after the path still counts; it waits
     * through compose.waitFor rather than checking once.
     */
    private fun requested(prefix: String) = compose.waitFor(prefix) { StubServerRule.requests().any { it.startsWith(prefix) } }

    @Test
    fun subtitleRemovalUploadsThePickedVideoAndSubmitsIt() {
        shadowOf(compose.activity.application).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val source = DataSource.toDataSource(video.absolutePath)
        // The shadow answers only for this exact DataSource path: 720 by 1280 and 12000 ms (12 s)
        // are what MediaMetadataRetriever reports for the file, whose 256 bytes are no real video.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000")

        compose.openTool("去字幕")
        requested("GET api/app/v1/one_stop/subtitle_removal/config")

        // The upload slot asks for consent first, then opens the picker.
        MatissePickerStandIn.pick(video)
        // The upload slot is the one clickable node inside a list that can scroll to an index;
        // onNode fails if none or more than one match.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        compose.waitForIdle()
        // The upload-url request shows the picked video reached the upload step before the button
        // is looked at.
        requested("POST api/app/v1/upload_url")

        val remove = hasClickAction() and hasText("Remove subtitles")
        // Polls until an enabled clickable node with this text exists, since a click on the
        // disabled button would not register.
        compose.waitFor("the button enabled") { compose.onAllNodes(remove and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(remove).performClick()
        requested("POST api/app/v1/one_stop/subtitle_removal/videos")
        compose.waitForText("Submitted")
    }
}
