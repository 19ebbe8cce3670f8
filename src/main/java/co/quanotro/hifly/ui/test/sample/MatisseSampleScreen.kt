/*
 * Sample screen for the Matisse media picker: it remembers three pickers with different limits and
 * media types and two result launchers whose results overwrite one text state, then passes them
 * all, with that text, to a full-size Scaffold's content.
 */
package co.quanotro.hifly.ui.test.sample

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import co.quanotro.hifly.ui.agent.AgentScreenLambda2
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaType
import github.leavesczy.matisse.c_2
import github.leavesczy.matisse.d_2
import app.navigation.ScreenContentLambda2

@Composable
fun SampleScreen(navHostController: NavHostController) {
    // Holds the latest result text, starting empty; each launcher result replaces it rather than
    // appending.
    var images by remember {
        mutableStateOf("")
    }
    // Puts each picked item's uri on its own line after a label, so two picks give the label, the
    // first uri, a newline, then the second uri.
    val imageAndVideoSelectLauncher = rememberLauncherForActivityResult(
        contract = d_2(),
        onResult = {
            images =
                "imageAndVideoSelectLauncher.${it.joinToString(separator = "\n") { item -> item.uri.toString() }}"
        }
    )
    // Shows its raw result after its own label, so the two launchers' output can be told apart.
    val shotLauncher = rememberLauncherForActivityResult(
        contract = c_2(),
        onResult = {
            images = "shotLauncher.$it"
        }
    )
    // Kept across recompositions; this one allows one image or video, and the two below allow
    // three images or five videos.
    val matisse = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageAndVideo
        )
    }
    val imageMatisse = remember {
        Matisse(
            maxSelectable = 3,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageOnly
        )
    }
    val videoMatisse = remember {
        Matisse(
            maxSelectable = 5,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly
        )
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ScreenContentLambda2(navHostController, 8)
        },
        content = {
            AgentScreenLambda2(
                imageAndVideoSelectLauncher,
                shotLauncher,
                matisse,
                imageMatisse,
                videoMatisse,
                images
            )
        }
    )
}
