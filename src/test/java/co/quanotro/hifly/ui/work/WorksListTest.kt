package co.quanotro.hifly.ui.work

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The works tab lists the account's works from the server, on both tabs, and pulls new ones in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class WorksListTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = LoggedInWithWorks("海边的日落", "城市夜景")

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitForText(text: String) = compose.waitForText(text)

    @Test
    fun listsWorksOnBothTabsAndRefreshes() {
        // The tab opens on one-click works (one_stop/videos).
        compose.onNodeWithText("作品管理").performClick()
        waitForText("海边的日落")
        compose.onNodeWithText("城市夜景").assertExists()

        // All works come from creations.
        val before = StubServerRule.requests().count { it == "GET api/app/v1/creations" }
        compose.onNodeWithText("All works").performClick()
        compose.waitFor("the creations asked for") { StubServerRule.requests().count { it == "GET api/app/v1/creations" } > before }
        waitForText("海边的日落")

        account.createWork("山间小路")
        compose.onNodeWithText("城市夜景").performTouchInput { swipeDown() }
        waitForText("山间小路")
    }

    @Test
    fun aWorkWhoseTitleHasASlashOpensItsPage() {
        // The server titles a work with its script.
        val title = "早/晚 新闻播报 100%+1"
        account.createWork(title)
        compose.onNodeWithText("作品管理").performClick()
        waitForText(title)
        compose.onNodeWithText(title).performClick()
        // The work's page shows the title whole (once the list has left the screen).
        waitForText("Report")
        compose.waitUntil(10_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun pullingUpAppendsTheNextPage() {
        // A page holds 10 works, newest first: the two older ones come with the second page.
        (1..10).forEach { account.createWork("作品$it") }
        compose.onNodeWithText("作品管理").performClick()
        waitForText("作品10")
        // Scrolls to the end of the first page, then pulls up past it.
        repeat(4) {
            compose.onNode(hasScrollAction()).performTouchInput { swipeUp() }
            compose.waitForIdle()
        }
        waitForText("城市夜景")
        waitForText("海边的日落")
    }
}
