package co.quanotro.hifly.ui.user

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Membership purchase from the personal centre: tiers, order, WeChat Pay, the server's unpaid answer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class MembershipPurchaseTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(SignedInRule("13800002345")).around(compose)

    @Test
    fun orderPaidWithWeChatIsStillUnpaidOnCheck() {
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("Become a member")
        compose.onNodeWithText("Become a member").performClick()

        compose.waitForText("尊享版")
        compose.onNodeWithText("Buy now").performClick()
        compose.waitForText("Pay with WeChat")
        compose.onNodeWithText("Pay with WeChat").performClick()
        compose.onNodeWithText("Pay now").performClick()

        compose.waitForText("已完成支付")
        val order = synchronized(StubServerRule.server.lock) { StubServerRule.server.orders.values.last() }
        assertEquals("WECHATPAY", order.payType)
        compose.onNodeWithText("已完成支付").performClick()
        compose.waitForToast("Payment not completed")
        compose.onNodeWithText("Membership").assertExists()
    }
}
