package co.quanotro.hifly

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.drawToBitmap
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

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
        compose.onNodeWithText("Create").assertExists()

        openTab("作品管理", 1, "All works")
        openTab("数字资产", 2, "My voice")
        openTab("个人中心", 3, "Customer service")
        openTab("首页", 0, "Create")
    }

    /** A guest's assets tab: the server refuses its first load, and the refresh header goes. */
    @Test
    fun aGuestsAssetsTabEndsItsRefusedFirstLoad() {
        openTab("数字资产", 2, "My voice")
        compose.waitFor("the refused load") { StubServerRule.requests().any { it.startsWith("GET api/app/v1/tts_voice_groups") } }
        compose.waitFor("the header gone") { !compose.shown("正在刷新...") }
    }

    /** The app's dark theme: the works tab's white texts stand on the app's dark background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTabsAreDrawnOnTheAppsDarkBackground() {
        openTab("作品管理", 1, "All works")
        lateinit var image: Bitmap
        compose.runOnUiThread { image = compose.activity.window.decorView.drawToBitmap() }
        val background = compose.activity.getColor(R.color.background)
        assertEquals(background, image.getPixel(image.width / 2, image.height * 3 / 4))
    }
}
