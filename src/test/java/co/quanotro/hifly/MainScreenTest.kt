package co.quanotro.hifly

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen that MainActivity starts on: its bottom bar opens each of the four tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openTab(label: String, index: Int, shows: String) {
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
        assertEquals(index, App.appViewModel.currentNavigationIndex.value)
        compose.onNodeWithText(shows).assertExists()
    }

    @Test
    fun eachTabOfTheBottomBarOpensItsPage() {
        assertEquals("main", compose.activity.navHostController.currentDestination?.route)
        compose.onNodeWithText("Start creating").assertExists()

        openTab("作品管理", 1, "All works")
        openTab("数字资产", 2, "My voice")
        openTab("个人中心", 3, "Customer service")
        openTab("首页", 0, "Start creating")
    }
}
