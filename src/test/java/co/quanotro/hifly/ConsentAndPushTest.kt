/*
 * Runs the main activity under Robolectric against a stub server and checks three flows: agreeing
 * to the privacy dialog, declining it, and receiving a push broadcast. The server rule has order
 * 0, so it wraps the compose rule and is ready before the activity starts. The consent tests
 * answer the dialog through helpers, then read the stored consent, the application's SDK flags and
 * the events the server recorded.
 */
package co.quanotro.hifly

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.local.UserManager
import com.alibaba.sdk.android.push.MessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Privacy consent on the first start, analytics after it, and push messages. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndPushTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Keeps only the recorded events whose event_name is app_open; the tests compare counts before
     * and after consent.
     */
    private fun appOpens() = StubServerRule.events().filter { it["event_name"] == "app_open" }

    /**
     * Maps a button id to the helper's agree flag: only the agree button's id means agree, and any
     * other id declines.
     */
    private fun pressConsentButton(id: Int) = compose.answerPrivacyDialog(agree = id == R.id.privacy_agree_button)

    private fun waitUntil(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    @Test
    fun agreeingStoresConsentStartsSdksAndTracksAppOpen() {
        // This count is taken first, so an app_open recorded before consent cannot satisfy the
        // later wait.
        val opensBefore = appOpens().size

        pressConsentButton(R.id.privacy_agree_button)

        compose.onAllNodesWithText("Terms and privacy").assertCountEquals(0)
        assertTrue(UserManager.isAgreed())
        waitUntil("the SDKs that wait for consent") { BaseApplication.instance!!.sdkInitialized }
        waitUntil("app_open on the server") { appOpens().size > opensBefore }
        // The newest app_open must carry is_first_open true in its properties JSON string, and
        // that string is also the failure message.
        val properties = appOpens().last()["properties"] as String
        assertTrue(properties, properties.contains("\"is_first_open\":true"))
    }

    @Test
    fun decliningLeavesSdksOff() {
        pressConsentButton(R.id.privacy_disagree_button)

        compose.onAllNodesWithText("Terms and privacy").assertCountEquals(0)
        assertFalse(UserManager.isAgreed())
        assertFalse(BaseApplication.instance!!.initStarted.get())
    }

    @Test
    fun pushMessageIsKeptInTheAppAndShownAsNotification() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The permission is granted first so the received message can be posted as a notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        app.sendBroadcast(
            Intent(MessageReceiver.ACTION_MESSAGE_RECEIVED).setPackage(app.packageName)
                .putExtra("title", "Your video is ready").putExtra("content", "Open the app to watch it")
                .putExtra("msgId", "m1").putExtra("traceInfo", "t1")
        )
        compose.waitForIdle()

        assertEquals("Your video is ready", App.appViewModel.pushMessage.value?.title)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails unless exactly one notification was posted.
        val notification = manager.allNotifications.single()
        assertEquals("default_channel", notification.channelId)
        assertEquals("Your video is ready", notification.extras.getString("android.title"))
    }
}
