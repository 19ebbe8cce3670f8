/*
 * Checks what MainActivity does on a start after the first one when notifications are off: after a
 * short delay it asks for POST_NOTIFICATIONS, and a refusal brings up a "Permission required"
 * dialog. The rules run in order. StubServerRule points the app at the test server, then
 * laterStart records that the first start is over and turns notifications off on the
 * NotificationManager shadow, and only then does the compose rule launch MainActivity, so the
 * activity starts with both in place. Each test refuses the request through
 * refuseNotificationPermission and then tries one of the dialog's two buttons.
 */
package co.quanotro.hifly

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import co.quanotro.hifly.base.local.UserManager
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What MainActivity sets going at a later start: the notification permission. */
@RunWith(RobolectricTestRunner::class)
class StartTasksTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /** A later start: the first start is over and the user has turned notifications off. */
    @get:Rule(order = 1)
    val laterStart = object : ExternalResource() {
        // Runs between the server rule and the compose rule, so both values are stored before the
        // activity is created.
        override fun before() {
            UserManager.saveFirstApp(false)
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /** Waits out the app's short delay, checks what it asks for and refuses it, as the user would. */
    private fun refuseNotificationPermission() {
        // Moves the compose test clock on by one second, so the app's delay runs out without
        // waiting in real time.
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        // Robolectric records the permission request as a started activity with the platform's
        // request-permissions action, and reading it here takes it off the queue. The asserts then
        // check that exactly one permission, POST_NOTIFICATIONS, was asked for.
        val request = shadowOf(compose.activity).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList(),
        )
        // The shadow keeps the request code and permissions of the last requestPermissions call.
        // Passing them back with PERMISSION_DENIED delivers the refusal the way the platform
        // would, on the UI thread.
        val asked = shadowOf(compose.activity).lastRequestedPermission
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        compose.waitForIdle()
        compose.onNodeWithText("Permission required").assertExists()
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun refusedNotificationPermissionLeadsToTheAppsNotificationSettings() {
        refuseNotificationPermission()
        // The settings intent must name this app's package through EXTRA_APP_PACKAGE, and the
        // dialog must be gone afterwards.
        compose.onNodeWithText("Go to settings").performClick()
        val settings = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(compose.activity.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        compose.onAllNodesWithText("Permission required").assertCountEquals(0)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun refusedNotificationPermissionCanBeLeftForLater() {
        refuseNotificationPermission()
        compose.onNodeWithText("Cancel").performClick()
        compose.onAllNodesWithText("Permission required").assertCountEquals(0)
        // Null because refuseNotificationPermission already took the permission request off the
        // queue, so any started activity here would have come from Cancel.
        assertNull(shadowOf(compose.activity).nextStartedActivity)
    }
}
