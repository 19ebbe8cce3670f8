/*
 * Opens the account's only work, 海边的日落, from the works tab and checks its page. One test finds the
 * GSYSampleADVideoPlayer by walking the window's view tree and checks that it is playing a URL
 * under the server's oss/ path. The other sends a report and waits for an AppFeedback event
 * carrying the text to reach StubServerRule.events(), then checks that event's client_time.
 */
package co.quanotro.hifly.ui.work

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A work's page: its video plays, and a problem with it can be reported. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class WorkPageTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = LoggedInWithWorks("海边的日落")

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) = compose.waitForText(text)

    private fun openWork() {
        compose.onNodeWithText("作品管理").performClick()
        waitForText("海边的日落")
        compose.onNodeWithText("海边的日落").performClick()
        // The Report button shows that the work's page, not the list, is on screen.
        waitForText("Report")
    }

    /**
     * Depth-first: a player returns itself, a group returns the first non-null result among its
     * children in index order, and any other view gives null.
     */
    private fun player(view: View): GSYSampleADVideoPlayer? = when (view) {
        is GSYSampleADVideoPlayer -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { player(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun tappingADoneWorkPlaysItsVideo() {
        openWork()
        // The !! fails the test when no player is in the tree.
        val player = player(compose.activity.window.decorView)!!
        assertEquals(GSYSampleADVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        // The URL is the assertion's message, so a failure shows what was played.
        assertTrue(player.playUrl, player.playUrl.startsWith(StubServerRule.server.baseUrl + "oss/"))
    }

    @Test
    fun reportSendsTheTextToTheServer() {
        openWork()
        compose.onNodeWithText("Report").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("画面卡顿")
        compose.onNodeWithText("Submit").performClick()
        compose.waitFor("the report on the server") {
            // properties is cast to String, so the text is found anywhere inside it.
            StubServerRule.events().any { it["event_name"] == "AppFeedback" && (it["properties"] as String).contains("画面卡顿") }
        }
        // Its time is in seconds: in milliseconds it would not fit the field.
        val sent = StubServerRule.events().last { it["event_name"] == "AppFeedback" }["client_time"] as Long
        // The gap to the current time in seconds must stay under 3600 s; a value in milliseconds
        // is about 1000 times larger and would miss by far more than an hour.
        assertTrue("$sent", kotlin.math.abs(sent - System.currentTimeMillis() / 1000) < 3600)
    }
}
