package co.quanotro.hifly.agent

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The project overview (SceneListPage), opened by route as a project card or template does. */
@RunWith(RobolectricTestRunner::class)
class AgentOverviewTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val session = AgentSession()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun open(route: String) {
        compose.runOnUiThread { compose.activity.navHostController.navigate(route) }
    }

    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for \"$text\"" }
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    @Test
    fun opensTheProjectWithItsScenes() {
        val id = session.createProject("Spring trip", 2)
        open("SceneListPage/9x16/$id")

        waitFor("Scene 2")
        compose.onNodeWithText("Spring trip").assertExists()
        compose.onNodeWithText("9:16").assertExists()
        compose.onNodeWithText("Scene 1").assertExists()
        compose.onNodeWithText("Add scene").assertExists()
        compose.onNodeWithText("Smart packaging").assertExists()
    }

    @Test
    fun anUnknownProjectShowsTheEditorsError() {
        open("SceneListPage/9x16/p-unknown")

        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != "Something went wrong. Please try again.") {
            check(System.currentTimeMillis() < end) { "no error toast; last: ${ShadowToast.getTextOfLatestToast()}" }
            Thread.sleep(100)
            compose.waitForIdle()
        }
        assertEquals(0, compose.onAllNodesWithText("Scene 1").fetchSemanticsNodes().size)
    }
}
