/*
 * Renders a test screen that opens the Matisse media picker in three configurations or goes
 * straight to camera capture, then previews the resulting file. Both activity-result launchers
 * write into one shared path state, and the image view at the bottom reads it, so whichever result
 * arrives last decides what is shown. Picker configurations and click lambdas are remembered, so
 * recomposition does not rebuild them or hand new callbacks to the buttons. Each result is also
 * logged under the MatisseSample tag.
 */
package co.quanotro.hifly.ui.test.sample

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.TitleBarCenter
import com.orhanobut.logger.Logger
import com.evbenor.compose.ui.image.PkImageView
import com.evbenor.compose.utils.ImagePainterUtils
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MatisseCaptureContract
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaStoreCaptureStrategy
import github.leavesczy.matisse.MediaType

@Composable
fun MatisseSample(controller: NavHostController) {

    // Shared by the picker callback, the capture callback and the preview; writing it recomposes
    // the preview with the new file path.
    val path=remember { mutableStateOf("") }

    // The callback receives the list of picked media; a null or empty list leaves path and the
    // preview unchanged.
    val launcher = rememberLauncherForActivityResult(contract = MatisseContract(),
        onResult = {
            if (!it.isNullOrEmpty()) {
                // With several selections each iteration overwrites path, so after picking three
                // images only the third one stays in the preview, although all three are logged.
                it.forEach { mediaResult ->
                    val uri = mediaResult.uri
                    path.value = mediaResult.path
                    val fileName = mediaResult.name
                    val mimeType = mediaResult.mimeType
                    Logger.t("MatisseSample")
                        .d(
                            "uri: $uri\n" +
                                    "path: ${path.value}\n" +
                                    "name: $fileName\n" +
                                    "mimeType: $mimeType"
                        )
                }
            }
        })

    // The capture result is a single item or null; null keeps the previous preview.
    val captureLauncher = rememberLauncherForActivityResult(contract = MatisseCaptureContract(),
        onResult = {
            if (it != null) {
                val uri = it.uri
                path.value = it.path
                val fileName = it.name
                val mimeType = it.mimeType
                Logger.t("MatisseSample")
                    .d(
                        "uri: $uri\n" +
                                "path: ${path.value}\n" +
                                "name: $fileName\n" +
                                "mimeType: $mimeType"
                    )

            }
        })

    // At most one item, with images and videos both allowed; remember keeps this instance across
    // recompositions.
    val options1 = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageAndVideo
        )
    }

    // Up to three items, images only.
    val options2 = remember {
        Matisse(
            maxSelectable = 3,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.ImageOnly
        )
    }

    // Up to five items, videos only.
    val options3 = remember {
        Matisse(
            maxSelectable = 5,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            TitleBarCenter(
                title = "图片视频选择",
                onBack = remember(controller) {
                    {
                        // The back action leaves this screen by popping the navigation back stack.
                        controller.popBackStack()
                    }
                },
            )
        }) { values ->
        Column(
            modifier = Modifier
                .padding(values)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // All three picker buttons share one launcher and differ only in the Matisse
            // configuration they pass, so every pick ends in the same callback.
            Button(
                modifier = Modifier.padding(vertical = 10.dp),
                text = "图片 + 视频",
                onClick = remember(launcher) { {
                    launcher.launch(options1)
                } }
            )

            Button(
                modifier = Modifier.padding(vertical = 10.dp),
                text = "图片",
                onClick = remember(launcher) { {
                    launcher.launch(options2)
                } }
            )

            Button(
                modifier = Modifier.padding(vertical = 10.dp),
                text = "视频",
                onClick = remember(launcher) { {
                    launcher.launch(options3)
                } }
            )

            Button(
                modifier = Modifier.padding(vertical = 10.dp),
                text = "直接拍照",
                onClick = remember(captureLauncher) {
                    {
                        // Results from this launch arrive in the capture callback, not the picker
                        // callback.
                        captureLauncher.launch(
                            MatisseCapture(
                                captureStrategy = MediaStoreCaptureStrategy()
                            )
                        )

                    }
                }
            )

            // Reads path.value on each recomposition, so it follows the latest picked or captured
            // file; weight with fill set to false lets it take leftover column space without being
            // forced to fill it.
            PkImageView(
                imagePainter = ImagePainterUtils.getPainter(data = path.value),
                modifier = Modifier
                    .fillMaxSize()
                    .height(100.dp)
                    .weight(1F, fill = false)
                    .clip(shape = RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
        }
    }
}
