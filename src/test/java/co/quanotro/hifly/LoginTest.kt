/*
 * Each test starts MainActivity with StubServerRule running, answers the privacy dialog, and logs
 * in by one of three paths: the carrier's one-click result from PhoneNumberAuthHelper, the SMS
 * page that result can switch to, or LoginPage's own phone-and-code form. PhoneNumberAuthHelper's
 * standInPageResult and standInPhoneNumber steer the one-click path and are restored after each
 * test. assertLoggedInAs checks one outcome in five places: on the server, in UserManager, in the
 * view model, in navigation and on screen. Two tests instead check refused phone numbers and a
 * login that resumes the action that asked for it.
 */
package co.quanotro.hifly

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import co.quanotro.hifly.base.local.UserManager
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Logging in from MainActivity against the stand-in server, on a phone-sized screen: the personal
 * centre's login button opens LoginPage, where after privacy consent the carrier's one-click
 * login runs first (its page can switch to SmsLoginPage); without consent LoginPage takes an SMS
 * code itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class LoginTest {
    /**
     * Order 0 so the server is running when the next rule starts MainActivity.
     */
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Captured when the test instance is built, so the After method can put back the number that a
     * test overwrites.
     */
    private val standInNumber = PhoneNumberAuthHelper.standInPhoneNumber

    /**
     * These values live on PhoneNumberAuthHelper rather than on the test instance, so without this
     * reset a changed page result or number would carry into later tests.
     */
    @After
    fun carrierPageBack() {
        PhoneNumberAuthHelper.standInPageResult = ResultCode.CODE_SUCCESS
        PhoneNumberAuthHelper.standInPhoneNumber = standInNumber
    }

    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    /** Answers the first-start privacy dialog; without consent no SDK (one-click login) starts. */
    private fun answerConsent(agree: Boolean) = compose.answerPrivacyDialog(agree)

    /**
     * Null while no destination is set; comparisons with route strings then simply fail.
     */
    private fun currentRoute() = compose.activity.navHostController.currentDestination?.route

    /** The logged-out personal centre's login button. */
    private fun openLogin() {
        // The "Not logged in" assertion fails fast if an account is already signed in, before any
        // login is attempted.
        compose.onNodeWithText("个人中心").performClick()
        compose.onNodeWithText("Not logged in").assertExists()
        compose.onNodeWithText("Log in").performClick()
        compose.waitForIdle()
    }

    /** Back in the personal centre, which now shows the account (the stand-in names it by its number). */
    private fun assertLoggedInAs(phone: String) {
        // The user loads after the login response arrives, so this is polled first; the checks
        // that follow run without waiting.
        waitUntil("the user info") { App.appViewModel.user.value?.phone == phone }
        assertTrue(phone in StubServerRule.server.phones())
        assertTrue(UserManager.getToken().isNotEmpty())
        assertTrue(App.appViewModel.isLogin().value)
        assertEquals(phone, UserManager.getUser()?.phone)
        // Navigation back to main can lag behind the login state, so it is polled separately.
        waitUntil("back on the main screen") { currentRoute() == "main" }
        waitUntil("the account in the personal centre") {
            // runCatching turns the assertExists failure into false so the wait keeps polling; the
            // shown name is 用户 plus the last four digits, e.g. 13912345678 gives 用户5678.
            runCatching { compose.onNodeWithText("用户" + phone.takeLast(4)).assertExists() }.isSuccess
        }
    }

    /**
     * onNode fails if more than one editable field matches, so this is only used where a single
     * field is on screen.
     */
    private fun textField(): SemanticsNodeInteraction = compose.onNode(hasSetTextAction())

    @Test
    fun newUserLogsInWithSmsCodeOnSmsLoginPage() {
        val phone = "13912345678"
        // On the carrier's page the user picks another way to log in.
        PhoneNumberAuthHelper.standInPageResult = ResultCode.CODE_ERROR_USER_SWITCH
        // Consent lets the one-click path run, and its switch result leads to SmsLoginPage.
        answerConsent(agree = true)
        openLogin()
        waitUntil("the SMS-code login page") { currentRoute() == "SmsLoginPage" }

        textField().performTextInput(phone)
        // The agreement toggle is ticked before the code is requested.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Get SMS code").performClick()
        // The code request is asynchronous; a code on the server proves the request reached it.
        waitUntil("the SMS code") { StubServerRule.server.smsCode(phone) != null }
        waitUntil("the code step") { runCatching { compose.onNodeWithText("Enter the code").assertExists() }.isSuccess }
        // The code step repeats the full number the code was sent to.
        compose.onNodeWithText("Code sent to $phone").assertExists()

        // Six digits submit the code by themselves.
        textField().performTextInput(StubServerRule.server.smsCode(phone)!!)

        assertLoggedInAs(phone)
    }

    @Test
    fun phoneNumberThatIsEmptyOrTooShortIsNotSent() {
        // Without consent LoginPage shows its own form, which is where the Get code checks run.
        answerConsent(agree = false)
        openLogin()

        compose.onNodeWithText("Get code").performClick()
        // Empty input is refused with a toast before any request is made.
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast())
        // The phone field is picked by its label because the form has two editable fields; seven
        // digits fall short of the eleven required.
        compose.onNode(hasSetTextAction().and(androidx.compose.ui.test.hasText("Phone number"))).performTextInput("1391234")
        compose.onNodeWithText("Get code").performClick()
        assertEquals("Please enter an 11-digit phone number", ShadowToast.getTextOfLatestToast())

        // No code exists for the short number, so no request reached the server.
        assertNull(StubServerRule.server.smsCode("1391234"))
        assertEquals("LoginPage", currentRoute())
    }

    @Test
    fun withoutConsentLoginPageTakesAnSmsCode() {
        val phone = "13700001111"
        answerConsent(agree = false)
        openLogin()
        assertEquals("LoginPage", currentRoute())

        // In semantics order, index 0 is the phone field and index 1 the code field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("Get code").performClick()
        waitUntil("the SMS code") { StubServerRule.server.smsCode(phone) != null }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(StubServerRule.server.smsCode(phone)!!)
        // Ticked before Log in; the next test shows that without the tick a dialog opens instead.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Log in").performClick()

        assertLoggedInAs(phone)
    }

    @Test
    fun agreeingInTheAgreementDialogThenLogsIn() {
        val phone = "13700004444"
        answerConsent(agree = false)
        openLogin()

        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("Get code").performClick()
        waitUntil("the SMS code") { StubServerRule.server.smsCode(phone) != null }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(StubServerRule.server.smsCode(phone)!!)
        // Not ticked: Log in opens the agreement dialog instead.
        compose.onNodeWithText("Log in").performClick()
        // After Agree, the second Log in succeeds without the toggle ever being clicked.
        compose.onNodeWithText("Agree").performClick()
        compose.onNodeWithText("Log in").performClick()

        assertLoggedInAs(phone)
    }

    @Test
    fun afterConsentLoginPageLogsInWithTheCarriersOneClickToken() {
        // The one-click result carries this number, so the server account is created for it.
        PhoneNumberAuthHelper.standInPhoneNumber = "13600002222"
        answerConsent(agree = true)
        // Nothing is typed: with consent, opening login alone completes it.
        openLogin()

        assertLoggedInAs("13600002222")
    }

    @Test
    fun actionThatNeedsLoginOpensLoginAndRunsAfterIt() {
        val phone = "13700003333"
        answerConsent(agree = false)
        // Opened while logged out, so the tool's pick action first routes to LoginPage.
        compose.openTool("去字幕")
        // Logged out, picking a video opens the login page instead.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).performClick()
        waitUntil("the login page") { currentRoute() == "LoginPage" }

        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("Get code").performClick()
        waitUntil("the SMS code") { StubServerRule.server.smsCode(phone) != null }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(StubServerRule.server.smsCode(phone)!!)
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Log in").performClick()

        // Back on the page, the pick runs by itself: its consent step comes up.
        waitUntil("back on the page") { currentRoute() == "SubtitleRemovePage" }
        // The consent prompt appearing shows that the pending pick ran again after login, not
        // merely that navigation returned.
        waitUntil("the picked action") { runCatching { compose.onNodeWithText("Agree and continue").assertExists() }.isSuccess }
        assertTrue(App.appViewModel.isLogin().value)
    }
}
