package co.quanotro.hifly.navigation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType

/** Where a picked image or video waits for the page that asked for it (its back stack entry). */
const val PICKED_MEDIA_KEY = "picked_media"

/** Opens the album picker for one image or video. */
class MediaPickerLauncher internal constructor(
    private val launcher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
) {
    fun launch() {
        launcher.launch(Matisse(maxSelectable = 1, mediaType = MediaType.ImageAndVideo, imageEngine = CoilImageEngine()))
    }
}

/**
 * An album picker for the current page: the picked media (or null when the user backs out) is
 * put in the current back stack entry's saved state under [PICKED_MEDIA_KEY], then onResult runs.
 */
@Composable
fun rememberMediaPickerLauncher(navController: NavHostController, onResult: () -> Unit): MediaPickerLauncher {
    val launcher = rememberLauncherForActivityResult(MatisseContract()) { picked ->
        navController.currentBackStackEntry?.savedStateHandle?.set(PICKED_MEDIA_KEY, picked?.firstOrNull())
        onResult()
    }
    return remember(launcher) { MediaPickerLauncher(launcher) }
}
