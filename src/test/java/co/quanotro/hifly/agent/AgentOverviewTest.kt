/*
 * Drives the project overview screen end to end under Robolectric against the test server.
 * AgentSession signs a user in and creates projects over HTTP before MainActivity starts. Each
 * test then reaches the project through My projects, acts on the screen, and reads the project
 * back from the server to check what the app saved. Rule order 0, 1, 2 is needed: server URLs
 * first, then the token and consent, then the activity launch. Server state is polled through
 * waitFor because the app's saves arrive later. Screen checks use assertExists only after waiting
 * for a text that marks the load as done.
 */
package co.quanotro.hifly.agent

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import co.quanotro.hifly.MainActivity
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.StubServerRule
import co.quanotro.hifly.tapText
import co.quanotro.hifly.waitFor
import co.quanotro.hifly.waitForText
import co.quanotro.hifly.waitForToast
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The project overview (SceneListPage), opened from the main screen through My projects. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class AgentOverviewTest {
    @get:Rule(order = 0)
    val server = StubServerRule()

    /**
     * Runs after StubServerRule, so its HTTP calls reach the configured server, and before the
     * compose rule, so MainActivity starts with the token and consent already stored.
     */
    @get:Rule(order = 1)
    val session = AgentSession()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The one-argument form waits for a text. The two-argument ComposeTestRule.waitFor is still
     * reached as compose.waitFor or through waitForServer.
     */
    private fun waitFor(text: String) = compose.waitForText(text)

    @Test
    fun opensTheProjectWithItsScenes() {
        session.createProject("Spring trip", 2)
        compose.openProject("Spring trip")

        // Waiting for the last card means the load has finished, since the assertExists calls that
        // follow do not wait.
        waitFor("Scene 2")
        compose.onNodeWithText("Spring trip").assertExists()
        // The 1080 by 1920 canvas that createProject saves has a 9:16 ratio.
        compose.onNodeWithText("9:16").assertExists()
        compose.onNodeWithText("Scene 1").assertExists()
        compose.onNodeWithText("Add scene").assertExists()
        compose.onNodeWithText("Smart packaging").assertExists()
    }

    private fun waitForServer(what: String, condition: () -> Boolean) = compose.waitFor(what, condition)

    @Test
    fun renamingSavesTheWholeProject() {
        val id = session.createProject("Spring trip", 2)
        compose.openProject("Spring trip")
        waitFor("Scene 2")

        // A click at the title's centre reaches the card's rename button, whereas openProject
        // clicks near the left edge to open the project.
        compose.onNodeWithText("Spring trip").performClick()
        // A name with a listed word is refused with the checker's message; the dialog stays.
        compose.waitFor("the word list from the server") { "赌博" in SensitiveWordChecker.sensitiveWords }
        compose.onNodeWithTag("project_name_field").performTextReplacement("A 赌博 trip")
        compose.onNodeWithText("Save").performClick()
        // The toast is read without waiting, and the server still holds the old title after the
        // refused save.
        assertEquals("Project name contains restricted words: 赌博", ShadowToast.getTextOfLatestToast())
        assertEquals("Spring trip", session.project(id)["title"].asString)
        compose.onNodeWithTag("project_name_field").performTextReplacement("Autumn trip")
        compose.onNodeWithText("Save").performClick()

        // Saving reaches the server later, so the new title is polled for rather than read once.
        waitForServer("the new title on the server") { session.project(id)["title"].asString == "Autumn trip" }
        compose.onNodeWithText("Autumn trip").assertExists()
        val scenes = session.project(id)["spec"].asJsonObject["scenes"].asJsonArray
        // The rename's save carries the spec as well, so the scenes that createProject made come
        // back in order with their ids.
        assertEquals(listOf("scene1", "scene2"), scenes.map { it.asJsonObject["id"].asString })
        // A text segment without a voice is saved as type 3, its text as plain and HTML.
        val segment = scenes[0].asJsonObject["segments"].asJsonArray[0].asJsonObject
        // createProject stored this segment as type 2 with only source_text, so both values
        // checked here come from the app's save.
        assertEquals(3, segment["type"].asInt)
        assertEquals("第1段", segment["text"].asJsonObject["source_html"].asString)
    }

    @Test
    fun sceneMenuCopiesAndDeletesScenesAndSaves() {
        val id = session.createProject("Spring trip", 2)
        compose.openProject("Spring trip")
        waitFor("Scene 2")
        // Reads the scene ids from the server in order on each call, so it can be used inside
        // polled conditions.
        fun serverScenes() = session.project(id)["spec"].asJsonObject["scenes"].asJsonArray.map { it.asJsonObject["id"].asString }

        // This is the first card's menu. The copy lands directly after scene1, which pushes scene2
        // to index 2, as the next asserts check.
        compose.onAllNodesWithContentDescription("More")[0].performClick()
        compose.onNodeWithText("Copy scene").performClick()
        waitFor("Scene 3")
        waitForServer("the copy on the server") { serverScenes().size == 3 }
        assertEquals("scene1", serverScenes()[0])
        assertEquals("scene2", serverScenes()[2])
        compose.waitForToast("Scene saved")   // the copy's answer is in, so the next action is saved too

        // The third card now holds scene2. Once it is deleted, two scenes remain and no card is
        // labelled "Scene 3".
        compose.onAllNodesWithContentDescription("More")[2].performClick()
        compose.onNodeWithText("Delete scene").performClick()
        waitForServer("the deletion on the server") { serverScenes().size == 2 }
        assertEquals("scene1", serverScenes()[0])
        assertEquals(0, compose.onAllNodesWithText("Scene 3").fetchSemanticsNodes().size)
    }

    @Test
    fun aProjectGoneFromTheServerShowsTheEditorsError() {
        val id = session.createProject("Spring trip", 1)
        compose.openMyProjects()
        waitFor("Spring trip")
        // Deleted elsewhere while the list shows it.
        session.deleteProject(id)
        // The list still shows the project, but loading it now fails on the server, and the app
        // answers with its general error toast.
        compose.tapText("Spring trip")

        compose.waitForToast("Something went wrong. Please try again.")
        // No scene card appears, so nothing is drawn for the project that failed to load.
        assertEquals(0, compose.onAllNodesWithText("Scene 1").fetchSemanticsNodes().size)
    }

    // Avatar, voice, packaging, generate

    private fun generateRequests(id: String) = StubServerRule.requests().count { it == "POST api/app/v1/projects/$id/generate" }

    @Test
    fun generatesTheVideoAfterConsentAndItShowsInWorks() {
        // voiceId = 1 gives the segment a tts_voice. The test below leaves it out and has its
        // generation refused.
        val id = session.createProject("Spring trip", 1, voiceId = 1)
        compose.openProject("Spring trip")
        waitFor("Scene 1")

        compose.onNodeWithText("Generate video").performClick()
        // The generate button first asks for consent. Only "Agree and continue" goes on to submit.
        compose.onNodeWithText("Agree and continue").performClick()
        waitFor("Video submitted")
        // The request log is written once the server has answered, so the check polls. It then
        // asserts exactly one generate request for this project.
        compose.waitFor("the generate request logged") { generateRequests(id) > 0 }
        assertEquals(1, generateRequests(id))

        // The submitted project shows under its title in the All works list of the Works screen.
        compose.onNodeWithText("Go to Works").performClick()
        waitFor("All works")
        compose.onNodeWithText("All works").performClick()
        waitFor("Spring trip")
    }

    @Test
    fun generatingWithASegmentWithoutAVoiceSendsNothing() {
        val id = session.createProject("Spring trip", 1)
        compose.openProject("Spring trip")
        waitFor("Scene 1")

        compose.onNodeWithText("Generate video").performClick()
        compose.onNodeWithText("Agree and continue").performClick()
        // Only waitForIdle is used: the refusal comes without a request, and the count below
        // confirms that no generate request was sent.
        compose.waitForIdle()
        assertEquals("第1个场景有空卡片，无法提交", ShadowToast.getTextOfLatestToast())
        assertEquals(0, generateRequests(id))
    }

    @Test
    fun smartPackagingAppliesTheChosenStyle() {
        val id = session.createProject("Spring trip", 1)
        compose.openProject("Spring trip")
        waitFor("Scene 1")

        compose.onNodeWithText("Smart packaging").performClick()
        // The packaging styles come from the server, so the test waits for the chosen style's
        // name.
        waitFor("竖屏简约")
        compose.onNodeWithText("竖屏简约").performClick()
        val delay = StubServerRule.server.taskDelayMillis
        // With the server's task delay at 0, the packaging task is already finished at the first
        // poll. The old value is restored in finally because the server object lives for the whole
        // test run.
        StubServerRule.server.taskDelayMillis = 0
        try {
            compose.onNodeWithText("Start packaging").performClick()
            // The task is polled every five seconds.
            waitForServer("the task polled to its end") { ShadowToast.getTextOfLatestToast() == "包装完成" }
        } finally {
            StubServerRule.server.taskDelayMillis = delay
        }

        // The packed scenes, in the chosen style's font, are the project's now: the scene editor's
        // save sends them.
        compose.onNodeWithText("Scene 1").performClick()
        // "Save" is shown only once the scene editor has opened.
        waitFor("Save")
        compose.onNodeWithText("Save").performClick()
        // Index 0 is the editor's own Save button, and index 1 is the confirm button of its save
        // dialog.
        compose.onAllNodesWithText("Save")[1].performClick()
        // The chosen style's font reaches the server on the first segment's ass_style only if the
        // editor saved the packed scenes.
        waitForServer("the packed scenes on the server") {
            session.project(id)["spec"].asJsonObject["scenes"].asJsonArray[0].asJsonObject["segments"].asJsonArray[0]
                .asJsonObject["ass_style"]?.asJsonObject?.get("font_name")?.asString == "Douyin Sans"
        }
    }

    // The project list's delete.
    @Test
    fun aProjectIsDeletedFromMyProjects() {
        session.createProject("Spring trip", 1)
        val kept = session.createProject("Autumn trip", 1)
        compose.openMyProjects()
        waitFor("Spring trip")
        // Clicks the last "Delete project" button. The asserts below require that this button
        // belongs to Spring trip.
        compose.onAllNodesWithText("Delete project")[compose.onAllNodesWithText("Delete project").fetchSemanticsNodes().size - 1].performClick()
        compose.onNodeWithText("Delete project?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        // Polls until a single delete button is left, meaning the list has reloaded with one
        // project.
        waitForServer("one project left") { compose.onAllNodesWithText("Delete project").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Autumn trip").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Spring trip").fetchSemanticsNodes().size)
        // The other project is still on the server, untouched by the deletion.
        assertEquals("Autumn trip", session.project(kept)["title"].asString)
    }
}
