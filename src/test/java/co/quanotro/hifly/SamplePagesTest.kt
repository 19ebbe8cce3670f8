/*
 * Opens the developer test page by navigating to PageRoutes.TEST directly, then opens each sample
 * by its label, checks some of its content and pops back before the next one. The video sample is
 * checked through its GSYSampleADVideoPlayer view, whose play URL must end in .m3u8.
 */
package co.quanotro.hifly

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import co.quanotro.hifly.navigation.PageRoutes
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The developer test page and the three sample pages it opens. */
@RunWith(RobolectricTestRunner::class)
class SamplePagesTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun back() {
        // The pop runs on the UI thread and is followed by waitForIdle, so the test page is
        // composed again before the next click.
        compose.activity.runOnUiThread { compose.activity.navHostController.popBackStack() }
        compose.waitForIdle()
    }

    @Test
    fun testPageOpensEachSample() {
        // Navigation runs on the UI thread; the test reaches the page by route, not through a
        // button.
        compose.runOnUiThread { compose.activity.navHostController.navigate(PageRoutes.TEST) }

        compose.onNodeWithText("下拉刷新").performClick()
        compose.onNodeWithText("UltraSwipeRefresh列表Item1").assertExists()
        back()

        compose.onNodeWithText("图片视频选择").performClick()
        compose.onNodeWithText("图片 + 视频").assertExists()
        compose.onNodeWithText("直接拍照").assertExists()
        back()

        compose.onNodeWithText("视频播放").performClick()
        compose.onNodeWithText("视频播放").assertExists()
        // The player is an Android View found by id, not a compose node; the !! fails the test if
        // the page did not inflate it.
        val player = compose.activity.findViewById<GSYSampleADVideoPlayer>(R.id.video_player)
        assertTrue(player!!.playUrl.endsWith(".m3u8"))
    }
}
