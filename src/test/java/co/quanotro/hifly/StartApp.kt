package co.quanotro.hifly

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README (not part of the test run): starts the app at MainActivity
 * under Robolectric against the stand-in server, prints the screen's text tree and writes an
 * image of it to target/start.png. `-Dtab=N` first opens tab N of the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        println(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        val image = File("target/start.png")
        image.outputStream().use {
            compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("screen image: ${image.absolutePath}")
    }
}
