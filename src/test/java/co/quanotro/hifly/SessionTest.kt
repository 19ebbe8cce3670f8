/*
 * Saves an unknown token and a last-used phone before MainActivity starts, then waits for the
 * start-up user load to be refused. The token, the login flag and the remembered phone are all
 * expected to be cleared.
 */
package co.quanotro.hifly

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import co.quanotro.hifly.base.local.UserManager
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A token the server no longer knows: loading the user at the start gets a 401, which logs out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * Order 1 writes the stale values before the compose rule at order 2 launches the app, so the
     * first user load sends them.
     */
    @get:Rule(order = 1)
    val staleToken = object : ExternalResource() {
        override fun before() {
            UserManager.saveToken("token-the-server-does-not-know")
            UserManager.saveLastUserPhone("13500003333")
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun unknownTokenLogsTheUserOut() {
        compose.waitFor("the logout") { UserManager.getToken().isEmpty() }
        assertFalse(UserManager.isLoggedIn())
        assertFalse(App.appViewModel.isLogin().value)
        // The remembered phone is cleared as well, not only the token.
        assertFalse(UserManager.getLastUserPhone().isNotEmpty())
    }
}
