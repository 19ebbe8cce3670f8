package co.quanotro.hifly

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import co.quanotro.hifly.base.local.UserManager
import org.robolectric.Shadows.shadowOf
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** What MainActivity sets going at a later start: the sensitive-word list and the notification permission. */
@RunWith(RobolectricTestRunner::class)
class StartTasksTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * A later start: the word list a previous run fetched is kept in MMKV, the first start is over
     * and the user has turned notifications off.
     */
    @get:Rule(order = 1)
    val laterStart = object : ExternalResource() {
        override fun before() {
            MMKV.mmkvWithID("sensitive_words").encode("sensitive_words_json", "[\"forbidden\", \" \"]")
            UserManager.saveFirstApp(false)
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun keptWordListStopsTextWithTheAppsMessage() {
        val activity = compose.activity
        compose.waitFor("the kept word list in use") {
            !SensitiveWordChecker.checkSensitiveWords(activity, SensitiveInput("Script", "a forbidden word"))
        }
        assertEquals("Script contains restricted words: forbidden", ShadowToast.getTextOfLatestToast())
        assertTrue(SensitiveWordChecker.checkSensitiveWords(activity, SensitiveInput("Script", "a fine text")))
    }

    @Test
    fun notificationPermissionIsAskedForWhenNotificationsAreOff() {
        compose.mainClock.advanceTimeBy(1000)
        compose.waitForIdle()
        val request = shadowOf(compose.activity).nextStartedActivity
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.toList(),
        )
    }
}
