package co.quanotro.hifly.ui.user

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.content.Intent
import co.quanotro.hifly.App
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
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

/** Membership purchase from the personal centre: tiers, order, WeChat Pay or Alipay, the server's unpaid answer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class MembershipPurchaseTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(SignedInRule("13800002345")).around(compose)

    /** Buys the selected tier with one pay type; the server's check answers unpaid. */
    private fun buyWith(label: String, payType: String) {
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("Become a member")
        compose.onNodeWithText("Become a member").performClick()

        compose.waitForText("尊享版")
        compose.onNodeWithText("Buy now").performClick()
        compose.waitForText(label)
        compose.onNodeWithText(label).performClick()
        compose.onNodeWithText("Pay now").performClick()

        compose.waitForText("已完成支付")
        val order = synchronized(StubServerRule.server.lock) { StubServerRule.server.orders.values.last() }
        assertEquals(payType, order.payType)
        compose.onNodeWithText("已完成支付").performClick()
        compose.waitForToast("Payment not completed")
        compose.onNodeWithText("Membership").assertExists()
    }

    @Test
    fun theHighlightedCardAfterATabChangeIsTheOneOrdered() {
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("Become a member")
        compose.onNodeWithText("Become a member").performClick()
        compose.waitForText("尊享版")
        // The tier tabs are plain clickable titles; the package cards are selectable.
        compose.onNode(hasText("尊享版") and !isSelectable()).performClick()
        compose.onAllNodes(isSelectable())[1].performClick()
        compose.onNode(hasText("钻石版") and !isSelectable()).performClick()
        val highlighted = compose.onAllNodes(isSelectable()).fetchSemanticsNodes()
            .indexOfFirst { it.config[SemanticsProperties.Selected] }
        compose.onNodeWithText("Buy now").performClick()
        compose.waitForText("Pay with WeChat")
        // The diamond tier's packages are 5 (by the month) and 6 (by the year).
        val order = synchronized(StubServerRule.server.lock) { StubServerRule.server.orders.values.last() }
        assertEquals(5L + highlighted, order.packageId)
    }

    // The Alipay SDK answers without "9000" here, which counts as not paid; the check still asks the server.
    // (Paying with WeChat takes the same way; the credits' recharge goes through it.)
    @Test
    fun orderPaidWithAlipayIsStillUnpaidOnCheck() = buyWith("Pay with Alipay", "ALIPAY")

    // WeChat returns a pay or share result to the registered WXEntryActivity, which hands it to
    // the app's WeChat API and closes; the order's state comes from the server's check alone.
    @Test
    fun weChatEntryHandsItsResultToTheAppsWeChatApi() {
        val handled = mutableListOf<Intent>()
        compose.runOnUiThread {
            App.appViewModel.wxApi.value = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
                if (method.name == "handleIntent") handled.add(args[0] as Intent)
                if (method.returnType == java.lang.Boolean.TYPE) true else null
            } as IWXAPI
        }
        val intent = Intent(compose.activity, WXEntryActivity::class.java).putExtra("_wxapi_command_type", 5)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertEquals(5, handled.single().getIntExtra("_wxapi_command_type", 0))
        assertTrue(entry.isFinishing)
    }
}
