/*
 * Exercises the personal centre tab of MainActivity for an account that SignedInRule signs in
 * before launch. The first test reads the account's name and points, then logs out through the
 * confirm dialog. The second has the server drop the session and checks that a pull to refresh
 * logs out and hides the old points. The chain starts the server, then the sign-in, then the
 * activity.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.shown
import co.quanotro.hifly.waitFor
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
    /**
     * Kept as a field so the second test can remove its token from the server.
     */
    private val account = SignedInRule("13800001234")

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServerRule()).around(account).around(compose)

    @Test
    fun showsAccountAndPointsThenLogsOut() {
        compose.onNodeWithText("个人中心").performClick()

        // The name the server gave this account, ending in the phone's last four digits.
        compose.waitForText("用户1234")
        compose.waitForText("60")
        compose.onNodeWithText("Not a member").assertExists()
        compose.waitForText("AI watermark")
        compose.onNodeWithText("Customer service").assertExists()

        compose.onNodeWithText("Log out").performClick()
        compose.onNodeWithText("Do you want to log out?").assertExists()
        compose.onNodeWithText("Yes").performClick()

        // After Yes, the centre shows the logged-out state and no log-out entry.
        compose.waitForText("Not logged in")
        compose.onNodeWithText("Log out").assertDoesNotExist()
    }

    @Test
    fun aSessionTheServerEndedLogsOutOnRefreshAndShowsNoPointsOfTheAccount() {
        compose.onNodeWithText("个人中心").performClick()
        compose.waitForText("60")
        // A pull while the first load's header is still on is ignored.
        compose.waitFor("the first load's end") { !compose.shown("正在刷新...") }
        // The server forgets the session: the pull to refresh gets a 401, which logs out.
        synchronized(StubServerRule.server.lock) { StubServerRule.server.tokens.remove(account.token) }
        // The swipe goes to the scrollable list that holds the points card, which starts the
        // refresh.
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("My points"))).performTouchInput { swipeDown() }
        compose.waitForText("Not logged in")
        compose.waitFor("the points of a logged-out centre") { compose.shown("0") && !compose.shown("60") }
    }
}
