package co.quanotro.hifly

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.navigation.AppScreenViewModel
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** What MainActivity sets going at the start: the sensitive-word list and the first-use flag. */
@RunWith(RobolectricTestRunner::class)
class StartTasksTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /** The word list a previous run fetched and kept in MMKV. */
    @get:Rule(order = 1)
    val keptWords = object : ExternalResource() {
        override fun before() {
            MMKV.mmkvWithID("sensitive_words").encode("sensitive_words_json", "[\"forbidden\", \" \"]")
        }
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun keptWordListStopsTextWithTheAppsMessage() {
        val activity = compose.activity
        val end = System.currentTimeMillis() + 10_000
        var passed = true
        while (System.currentTimeMillis() < end) {
            passed = SensitiveWordChecker.checkSensitiveWords(activity, SensitiveInput("Script", "a forbidden word"))
            if (!passed) break
            Thread.sleep(100)
            compose.waitForIdle()
        }
        assertFalse(passed)
        assertEquals("Script contains restricted words: forbidden", ShadowToast.getTextOfLatestToast())
        assertTrue(SensitiveWordChecker.checkSensitiveWords(activity, SensitiveInput("Script", "a fine text")))
    }

    @Test
    fun firstUseFlagIsKeptOnceCleared() {
        val provider = ViewModelProvider(compose.activity)
        val first = provider["first", AppScreenViewModel::class.java]
        assertTrue(first.isFirstUse.value)
        compose.runOnUiThread { first.emitFirstUse(false) }
        assertFalse(provider["second", AppScreenViewModel::class.java].isFirstUse.value)
    }
}
