/*
 * A list item that lays out two upload cards in a row, one for video and one for image, each drawn
 * by WorkActions.MediaUploadCard. For each card it reads the current URI state and builds a
 * dismiss callback from that card's LoginDialogActions and URI. It also builds remembered select
 * and clear handlers that write into the caller's states. Only the video card's hint and select
 * handler use the duration bounds, and only its select handler receives the clip and upload states
 * and the pick, clear and done callbacks. Because the URI states are read during composition,
 * changing either one recomposes this row.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.n0_2
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.assets.DismissAction
import github.leavesczy.matisse.MediaType

private class UploadSection(
    private val minSeconds: Float,
    private val maxSeconds: Float,
    private val videoNavigation: LoginDialogActions,
    private val imageNavigation: LoginDialogActions,
    private val videoUri: MutableState<String?>,
    private val clipState: MutableState<Float>,
    private val uploadState: MutableState<Boolean>,
    private val onVideoPick: n0_2,
    private val onVideoClear: n0_2,
    private val onUploadDone: n0_2,
    private val videoClear: MutableState<Float>,
    private val imageUri: MutableState<String?>,
    private val imageSize: MutableState<Float>,
    private val imageTypes: MutableState<Float>
) {
    // Video and image upload cards side by side, each taking half the width.
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill set to true, each card takes its full share of the width that remains
            // after the 12dp gap, even when its content is narrower.
            val videoModifier = Modifier.weight(1f, true)
            val videoCloneUploadVideo = stringResource(id = R.string.video_clone_upload_video)
            // "%.0f" rounds the bounds to whole seconds, so a maxSeconds of 59.6 appears as "60".
            val videoCloneVideoHint = stringResource(
                R.string.video_clone_video_hint,
                String.format("%.0f", minSeconds),
                String.format("%.0f", maxSeconds)
            )
            val originalString = videoUri.value
            val mediaTypeVideoOnly = MediaType.VideoOnly
            // This callback is rebuilt only when videoNavigation changes; otherwise it keeps the
            // URI state captured at that point.
            val callback = remember(videoNavigation) { DismissAction(videoNavigation, videoUri, 5) }
            // This handler is keyed on maxSeconds alone; minSeconds is not passed to it.
            val videoSelected = remember(maxSeconds) {
                VideoSelectedAction(
                    maxSeconds,
                    videoUri,
                    clipState,
                    uploadState,
                    onVideoPick,
                    onVideoClear,
                    onUploadDone
                )
            }
            // With no keys, this handler lives as long as the item stays in composition and keeps
            // the state objects from the first composition.
            val videoCleared = remember { UploadStateAction(videoUri, videoClear, 4) }
            WorkActions.MediaUploadCard(
                videoModifier,
                videoCloneUploadVideo,
                videoCloneVideoHint,
                originalString,
                mediaTypeVideoOnly,
                callback,
                videoSelected,
                videoCleared
            )

            val imageModifier = Modifier.weight(1f, true)
            val videoCloneUploadCover = stringResource(id = R.string.video_clone_upload_image)
            val videoCloneImageHint = stringResource(id = R.string.video_clone_image_hint)
            val originalString2 = imageUri.value
            val mediaTypeImageOnly = MediaType.ImageOnly
            // This mirrors the video card's callback and is rebuilt only when imageNavigation
            // changes.
            val callback2 = remember(imageNavigation) { DismissAction(imageNavigation, imageUri, 6) }
            // Both image handlers write through imageUri, each paired with a different second
            // state, and neither is keyed, so they are built only once.
            val imageSelected = remember { UploadStateAction(imageUri, imageSize, 5) }
            val imageCleared = remember { UploadStateAction(imageUri, imageTypes, 6) }
            WorkActions.MediaUploadCard(
                imageModifier,
                videoCloneUploadCover,
                videoCloneImageHint,
                originalString2,
                mediaTypeImageOnly,
                callback2,
                imageSelected,
                imageCleared
            )
        }
    }
}
