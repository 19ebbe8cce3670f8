package co.quanotro.hifly

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import co.quanotro.hifly.base.local.UserManager
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The live video wizard (LiveV2Page), opened from the home tab's tools. */
@RunWith(RobolectricTestRunner::class)
class LiveV2WizardTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /** Consent given before the start, so the wizard's events and requests go out. */
    @get:Rule(order = 1)
    val consent = object : ExternalResource() {
        override fun before() {
            UserManager.store().encode("privacy_consent_version", 2)
            App.appViewModel.agreedFlow.value = true
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val requests get() = StubServerRule.server.requests()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; last toast: ${ShadowToast.getTextOfLatestToast()}; the screen holds:\n" + compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE)
            }
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String): SemanticsNodeInteraction {
        waitUntil("\"$text\"") { shown(text) }
        return compose.onNodeWithText(text)
    }

    private fun openWizard() {
        // The wizard is the last of the home tab's tools, a row at the end of the page.
        waitFor("去字幕")
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("去字幕"))).performScrollToNode(hasText("实景口播"))
        compose.onNodeWithText("实景口播").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("实景口播2.0")
    }

    @Test
    fun openingLoadsConfigAndStyles() {
        openWizard()
        // The config's recommended demo video and the decoration styles come from the server.
        waitFor("口播示例")
        waitUntil("the styles request") { "GET api/app/v1/decoration_styles" in requests }
        waitFor("上传口播视频")
    }
}
