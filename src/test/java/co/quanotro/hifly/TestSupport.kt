package co.quanotro.hifly

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import co.quanotro.hifly.base.local.UserManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Waits until the condition holds, letting the app's main thread run meanwhile (its clock moved
 * on, for the app's delays). Fails after 15 s, with the latest toast and the screen's text tree.
 */
fun ComposeTestRule.waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) {
            "timed out waiting for $what; last toast: ${latestToastText()}; the screen holds:\n" +
                runCatching { onAllNodes(isRoot()).printToString(Int.MAX_VALUE) }.getOrDefault("?")
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(50)
    }
}

/** Whether a node with this text is on the screen. */
fun ComposeTestRule.shown(text: String, substring: Boolean = false) =
    onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitFor("\"$text\"") { shown(text, substring) }

/** The text of the latest toast; the app's toasts (ToastUtils) carry it in a view of their own. */
fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)
}

fun ComposeTestRule.waitForToast(text: String) = waitFor("toast $text") { latestToastText() == text }

/**
 * Privacy consent as a returning user has given it: stored, and seen by the app, which read the
 * stored consent when it started (call it from a rule between StubServerRule and the compose rule).
 */
fun consentGiven() {
    UserManager.store().encode("privacy_consent_version", 2)
    App.appViewModel.agreedFlow.value = true
}

/** Answers the first start's privacy dialog with its agree or its disagree button. */
fun ComposeTestRule.answerPrivacyDialog(agree: Boolean) {
    onNodeWithText("Terms and privacy").assertExists()
    val button = if (agree) R.id.privacy_agree_button else R.id.privacy_disagree_button
    runOnUiThread { ShadowDialog.getLatestDialog().findViewById<View>(button)!!.performClick() }
    waitForIdle()
}

/** Opens a tool of the home tab's tools, a row at the end of the page, as a user taps it. */
fun ComposeTestRule.openTool(title: String) {
    waitForText("去字幕")
    // The row is held by its id: scrolling takes "去字幕" out of it.
    val tools = onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("去字幕"))).fetchSemanticsNode().id
    onNode(SemanticsMatcher("the tools row") { it.id == tools }).performScrollToNode(hasText(title))
    scrollIntoView(onAllNodesWithText(title).onFirst()).performClick()
    waitForIdle()
}

/**
 * Scrolls the node into view, as a user would before tapping it: each scrolling container around
 * it into the view of the one around it, the outermost first, then the node in the innermost.
 */
fun ComposeTestRule.scrollIntoView(node: SemanticsNodeInteraction): SemanticsNodeInteraction {
    val scrollers = generateSequence(node.fetchSemanticsNode().parent) { it.parent }.filter { hasScrollAction().matches(it) }.toList()
    for (scroller in scrollers.dropLast(1).reversed()) {
        onNode(SemanticsMatcher("node ${scroller.id}") { it.id == scroller.id }).performScrollTo()
    }
    if (scrollers.isNotEmpty()) node.performScrollTo()
    return node
}

/** Taps the first node with this text once it is shown, scrolled into view first. */
fun ComposeTestRule.tapText(text: String) {
    waitForText(text)
    scrollIntoView(onAllNodesWithText(text).onFirst()).performClick()
}

/** Runs [block] with Robolectric's MediaPlayer told that any source is a minute long, so it plays. */
fun withPlayableMedia(block: () -> Unit) {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    try {
        block()
    } finally {
        ShadowMediaPlayer.resetStaticState()
    }
}
