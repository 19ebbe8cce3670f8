package co.quanotro.hifly.ui.home

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab: the banners and the newer home content come from the server. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    // The manifest names only the app's own activities; the page is hosted in a plain one here.
    @get:Rule(order = 1)
    val host = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsBannersAndHomeContent() {
        val viewModel = HomeViewModel()
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, "home") { composable("home") { HomePage(nav, viewModel) } }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("快捷创作").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("热门场景").performScrollTo()
        compose.onNodeWithText("商务口播").assertExists()
        compose.onNodeWithText("产品介绍").assertExists()
        compose.onNodeWithText("对口型").assertExists()
        assertTrue("GET api/app/v1/banners" in StubServerRule.server.requests())
    }
}
