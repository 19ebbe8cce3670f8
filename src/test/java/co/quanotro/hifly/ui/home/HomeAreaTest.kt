package co.quanotro.hifly.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import co.quanotro.hifly.agent.AgentSession
import co.quanotro.hifly.tapText
import co.quanotro.hifly.utils.SensitiveWordChecker
import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The home tab and the pages it opens, from MainActivity, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class HomeAreaTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val session = AgentSession()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = compose.waitForText(text)

    private fun tap(text: String) {
        compose.tapText(text)
        compose.waitForIdle()
    }

    /** The preview players on screen (the player stand-in's views). */
    private fun players(): List<GSYSampleADVideoPlayer> {
        fun walk(v: View): List<GSYSampleADVideoPlayer> = when (v) {
            is GSYSampleADVideoPlayer -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(compose.activity.window.decorView)
    }

    private fun assertPlaying(url: String) {
        val player = players().single()
        assertEquals(GSYSampleADVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        assertTrue(player.playUrl, player.playUrl.startsWith(StubServerRule.server.baseUrl + url))
    }

    @Test
    fun homeShowsTheBannersAndTheHomeContent() {
        waitFor("快捷创作")
        compose.onNodeWithText("热门场景").performScrollTo()
        compose.onNodeWithText("商务口播").assertExists()
        compose.onNodeWithText("产品介绍").assertExists()
        compose.onNodeWithText("对口型").assertExists()
    }

    @Test
    fun aShortcutPlaysItsVideoAndItsTemplateOpensAsANewProject() {
        tap("产品介绍")
        waitFor("Preview")
        assertPlaying("media/silence.wav")
        tap("Make the same")
        // The copy of template 1 opens in the editor (portrait, as the template is).
        waitFor("模板 1 副本")
        compose.onNodeWithText("9:16").assertExists()
    }

    @Test
    fun aSceneOpensItsPreview() {
        tap("商务口播")
        waitFor("选择口播风格，一键生成视频")
        assertPlaying("media/silence.wav")
        compose.onNodeWithText("Make the same").assertExists()
    }

    @Test
    fun theTransitPageOpensItsTargetAndAnEmptyProjectListShowsItsEmptyState() {
        tap("我的项目")
        waitFor("打开你的项目，接着编辑")
        assertPlaying("media/silence.wav")
        tap("查看项目")
        waitFor("No projects yet")
        compose.onNodeWithText("My projects").assertExists()
        // The transit page was replaced: back leaves the project list for home.
        compose.onNodeWithContentDescription("back").performClick()
        waitFor("快捷创作")
    }

    @Test
    fun theProjectListRenamesAndOpensAProject() {
        val id = session.createProject("Spring trip", 1)
        // The home scene that leads to the user's projects, through its transit page.
        tap("我的项目")
        tap("查看项目")
        tap("Rename project")
        // A name with a word of the list that the app fetched at its start is refused with the
        // checker's message; the dialog stays.
        compose.waitFor("the word list from the server") { "赌博" in SensitiveWordChecker.sensitiveWords }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("A 赌博 walk")
        tap("Confirm")
        assertEquals("Rename project contains restricted words: 赌博", ShadowToast.getTextOfLatestToast())
        assertEquals("Spring trip", session.project(id)["title"].asString)
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Autumn walk")
        tap("Confirm")
        // The dialog closes once the server has the new name, and the list is loaded again.
        compose.waitFor("the rename dialog to close") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        assertEquals("Autumn walk", session.project(id)["title"].asString)
        waitFor("Autumn walk")
        tap("Autumn walk")
        waitFor("Scene 1")
    }

    @Test
    fun theHeroOpensItsWebPage() {
        waitFor("快捷创作")
        // The hero area is the one image on the page that can be tapped and holds no text.
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and !hasAnyDescendant(hasText("", substring = true)))
            .onFirst().performClick()
        waitFor("Video Studio")
        assertEquals("web/{title}/{webUrl}", compose.activity.navHostController.currentDestination?.route)
    }
}
