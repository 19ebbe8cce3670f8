package co.quanotro.hifly

import android.graphics.Bitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.core.view.drawToBitmap
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command of the README (not part of the test run): starts the app at MainActivity
 * under Robolectric against the stand-in server, prints the screen's text tree and writes an
 * image of it to target/start.png (a dialog on top, such as the first start's privacy consent, to
 * target/start-1.png). `-Dtab=N` first opens tab N of the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @get:Rule(order = 0)
    val server = StubServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        System.getProperty("tab")?.toIntOrNull()?.let { tab ->
            compose.runOnUiThread { App.appViewModel.setCurrentNavigationIndex(tab) }
        }
        // Lets the screens' requests to the stand-in server come back.
        repeat(10) {
            Thread.sleep(200)
            compose.waitForIdle()
        }
        val windows = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        repeat(windows.fetchSemanticsNodes().size) { println(windows[it].printToString(Int.MAX_VALUE)) }
        val views = listOf(compose.activity.window.decorView) + ShadowDialog.getShownDialogs().map { it.window!!.decorView }
        views.forEachIndexed { index, view ->
            val image = File(if (index == 0) "target/start.png" else "target/start-$index.png")
            compose.runOnUiThread {
                image.outputStream().use { view.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("screen image: ${image.absolutePath}")
        }
    }
}
