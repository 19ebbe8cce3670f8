package co.quanotro.hifly.ui.assets

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The digital assets tab: voices, voice cloning, the voice library and digital humans. */
@RunWith(RobolectricTestRunner::class)
class AssetsJobsTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val account = SignedInRule { token -> AssetsServer.cloneVoice(token, "Anna", "Studio voices") }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun myVoiceGroupsShowOnTheAssetsTab() {
        compose.onNodeWithText("数字资产").performClick()

        waitFor("Studio voices")
        compose.onNodeWithText("1种风格").assertExists()
    }
}
