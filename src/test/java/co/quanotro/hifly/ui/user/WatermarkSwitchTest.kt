/*
 * Checks the personal centre's watermark switch for an account signed in as a member, reading the
 * result from the server's account record. One test turns the switch off and waits for the server
 * to follow. The other demotes the account on the server before the tab opens, taps the label and
 * expects a notice, with the switch still on and the server flag unchanged.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AI watermark switch of the personal centre: a member turns it off; for others it stays on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class WatermarkSwitchTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val phone = "13800004567"

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(SignedInRule(phone, member = true)).around(compose)

    /**
     * getValue throws if the server has no account for this phone.
     */
    private fun serverWatermark() = synchronized(StubServerRule.server.lock) { StubServerRule.server.accounts.getValue(phone).watermark }

    @Test
    fun memberTurnsTheWatermarkOff() {
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("AI watermark")
        compose.onNode(isToggleable()).assertIsOn().performClick()

        // The switch change reaches the server only after a request, so the test polls until the
        // flag clears.
        compose.waitFor("the switch off on the server") { !serverWatermark() }
        compose.onNode(isToggleable()).assertIsOff()
    }

    @Test
    fun nonMemberGetsTheMembersOnlyNotice() {
        // Done before the tab is opened, so the centre loads the account as a non-member with the
        // watermark on.
        synchronized(StubServerRule.server.lock) {
            StubServerRule.server.accounts.getValue(phone).apply {
                membershipLevel = 0
                watermark = true
            }
        }
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("AI watermark")
        compose.onNodeWithText("AI watermark").performClick()

        compose.waitForText("The AI watermark can only be turned off by members.")
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(serverWatermark())
    }
}
