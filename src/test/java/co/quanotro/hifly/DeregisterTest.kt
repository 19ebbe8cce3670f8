/*
 * Drives account deletion end to end against StubServerRule. The rules run in order: the server
 * starts first, then an ExternalResource requests an SMS code and logs in over plain HTTP, and
 * only then does the compose rule launch MainActivity. By then the token is stored, so the app
 * starts signed in. The test walks from the 个人中心 tab through the deletion flow. It then checks
 * that the server no longer lists the phone, the stored token is empty, the view model reports
 * logged out, and LoginPage sits on top of main.
 */
package co.quanotro.hifly

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.base.local.UserManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** A signed-in user deletes the account from the personal centre. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class DeregisterTest {
    /**
     * The same number is used for the SMS request, the login body, the wait for the loaded user
     * and the final check against the server's phone list.
     */
    private val phone = "13300004444"

    /**
     * Order 0 so the server is running before the sign-in resource posts to it.
     */
    @get:Rule(order = 0)
    val server = StubServerRule()

    /** An account on the stand-in server, signed in on this device before the app starts. */
    @get:Rule(order = 1)
    val signedIn = object : ExternalResource() {
        override fun before() {
            post("api/v1/meta/send_sms", """{"mobile":"$phone"}""")
            // The !! fails setup at once if the server recorded no code for this number after
            // send_sms.
            val code = StubServerRule.server.smsCode(phone)!!
            // The phone number goes under the email key; the JSON reply must carry a string token
            // member, or the parsing below throws.
            val login = post("api/v1/meta/login", """{"email":"$phone","code":"$code","channel":"hf-app"}""")
            UserManager.saveToken(JsonParser.parseString(login).asJsonObject["token"].asString)
        }
    }

    /**
     * Order 2 launches the activity only after the token is saved.
     */
    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A blocking POST of a JSON body to a path relative to the server's baseUrl; for an error
     * status, reading inputStream throws, so a failed request fails the setup instead of returning
     * an error body.
     */
    private fun post(path: String, body: String): String {
        val connection = URL(StubServerRule.server.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLogsOut() {
        compose.answerPrivacyDialog(agree = false)
        // Waiting for the loaded user ensures the personal centre shows the signed-in account
        // before its deletion row is looked up.
        waitUntil("the user info") { App.appViewModel.user.value?.phone == phone }
        compose.onNodeWithText("个人中心").performClick()

        // The personal centre's row, then the terms sheet, then the page's own confirmation.
        compose.onNode(hasText("Delete account") and hasClickAction()).performClick()
        // The terms sheet's checkbox has no text, so it is matched by its Checkbox role.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        compose.onNodeWithText("Next").performClick()
        // The deletion page opens after the sheet closes, so the route is polled rather than
        // assumed after the click.
        waitUntil("the account deletion page") { compose.activity.navHostController.currentDestination?.route == "UnsubscribePage" }
        compose.onNodeWithText("Confirm account deletion").performClick()
        compose.onNodeWithText("Yes").performClick()

        waitUntil("the login page") { compose.activity.navHostController.currentDestination?.route == "LoginPage" }
        // phones() lists the numbers the server still holds, so this proves the deletion request
        // reached it.
        assertFalse(phone in StubServerRule.server.phones())
        assertTrue(UserManager.getToken().isEmpty())
        assertFalse(App.appViewModel.isLogin().value)
        // LoginPage is pushed over main rather than replacing the whole back stack.
        assertEquals("main", compose.activity.navHostController.previousBackStackEntry?.destination?.route)
    }
}
