package co.quanotro.hifly

import android.view.View
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.base.local.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Logging in and out from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
            compose.waitForIdle()
        }
    }

    /** Answers the first-start privacy dialog; without consent no SDK (one-click login) starts. */
    private fun answerConsent(agree: Boolean) {
        compose.onNodeWithText("Terms and privacy").assertExists()
        val button = if (agree) R.id.privacy_agree_button else R.id.privacy_disagree_button
        compose.runOnUiThread { ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick() }
        compose.waitForIdle()
    }

    private fun open(route: String) {
        compose.runOnUiThread { compose.activity.navHostController.navigate(route) }
        compose.waitForIdle()
    }

    private fun currentRoute() = compose.activity.navHostController.currentDestination?.route

    private fun textField(): SemanticsNodeInteraction = compose.onNode(hasSetTextAction())

    @Test
    fun newUserLogsInWithSmsCodeOnSmsLoginPage() {
        val phone = "13912345678"
        answerConsent(agree = false)
        open("SmsLoginPage")

        textField().performTextInput(phone)
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Get SMS code").performClick()
        waitUntil("the SMS code") { StubServerRule.server.smsCode(phone) != null }
        waitUntil("the code step") { runCatching { compose.onNodeWithText("Enter the code").assertExists() }.isSuccess }
        compose.onNodeWithText("Code sent to $phone").assertExists()

        // Six digits submit the code by themselves.
        textField().performTextInput(StubServerRule.server.smsCode(phone)!!)
        waitUntil("the user info") { App.appViewModel.user.value?.phone == phone }

        assertTrue(phone in StubServerRule.server.phones())
        assertTrue(UserManager.getToken().isNotEmpty())
        assertTrue(App.appViewModel.isLogin().value)
        assertEquals(phone, UserManager.getUser()?.phone)
        waitUntil("back on the main screen") { currentRoute() == "main" }
    }
}
