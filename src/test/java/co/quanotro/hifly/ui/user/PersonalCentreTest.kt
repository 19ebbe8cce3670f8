package co.quanotro.hifly.ui.user

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal centre tab: the signed-in account and its points from the server; logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE_SCREEN)
class PersonalCentreTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(SignedInRule("13800001234")).around(compose)

    @Test
    fun showsAccountAndPointsThenLogsOut() {
        compose.onNodeWithText("个人中心").performClick()

        compose.waitForText("用户1234")
        compose.waitForText("60")
        compose.onNodeWithText("Not a member").assertExists()
        compose.waitForText("AI watermark")
        compose.onNodeWithText("Customer service").assertExists()

        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithText("Do you want to log out?").assertExists()
        compose.onNodeWithText("Yes").performClick()

        compose.waitForText("Not logged in")
        compose.onNodeWithText("Log out").assertDoesNotExist()
    }
}
