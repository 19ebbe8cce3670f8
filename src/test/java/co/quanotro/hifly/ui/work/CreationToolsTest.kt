package co.quanotro.hifly.ui.work

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import org.junit.Assert.assertTrue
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
}
