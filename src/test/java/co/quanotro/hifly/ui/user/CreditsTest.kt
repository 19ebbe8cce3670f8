/*
 * Drives the recharge page of a signed-in member against the test server. Each test opens the
 * personal centre, taps the points card's top-up link and waits for the package list. One test
 * then places an order, reads back what the server recorded and has the payment check answer
 * unpaid; the others wait for the balance or open the points log. The server, the sign-in and the
 * activity come up in that order through one rule chain.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitForText
import co.quanotro.hifly.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Credits from the personal centre's points card: recharge (a member's order, paid, still unpaid) and the log. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class CreditsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The sign-in needs the server running, and it must store its token before the compose rule
     * launches MainActivity, hence this nesting.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(SignedInRule("13800003456", member = true)).around(compose)

    private fun openRecharge() {
        compose.onNodeWithText("个人中心").performClick()
        // This title appears only because the rule made the account a member.
        compose.waitForText("尊享版（月）")
        compose.onAllNodesWithText("Top up points").onFirst().performClick()
        compose.waitForText("1200")
    }

    @Test
    fun rechargeOrderPaidWithWeChatIsStillUnpaidOnCheck() {
        openRecharge()
        compose.waitForText("60")   // the credits loaded, which tell that the account is a member
        compose.onNodeWithText("500").performClick()
        // onNode fails unless exactly one toggleable node is on screen.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Top up now").performClick()

        compose.waitForText("Pay with WeChat")
        compose.onNodeWithText("Pay with WeChat").performClick()
        compose.onNodeWithText("Pay now").performClick()
        compose.waitForText("已完成支付")
        // Read under the server's lock, as every other test touch of its state is.
        val order = synchronized(StubServerRule.server.lock) { StubServerRule.server.orders.values.last() }
        assertEquals(listOf("credits", 2L, "WECHATPAY"), listOf(order.kind, order.packageId, order.payType))
        compose.onNodeWithText("已完成支付").performClick()
        compose.waitForToast("Payment not completed")
    }

    @Test
    fun rechargeShowsTheBalanceOnceTheCreditsHaveLoaded() {
        openRecharge()
        // The sign-up gift, as the personal centre shows it.
        compose.waitForText("60")
    }

    @Test
    fun logListsTheSignupGift() {
        openRecharge()
        compose.onNodeWithText("Point records").performClick()
        compose.waitForText("新用户赠送积分")
        compose.onNodeWithText("+60").assertExists()
    }
}
