/*
 * Renders two kinds of grid cell. GridItemContent picks a preview URL for a material item
 * according to the current mode and draws it in a rounded box. A long press on that box starts a
 * drag that records the pointer position in a shared offset state, calls onPick when the drag
 * starts, and calls onDrag inside the given coroutine scope when it ends. ProjectGridItemContent
 * builds remembered click handlers for one project, using ClickAction kinds 13 and 14 for toggling
 * its menu and opening it and StateAction and ProjectMenuAction for the rest, then hands them all
 * to ProjectCard.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectDetail
import co.quanotro.hifly.ui.projects.ProjectMenuAction
import co.quanotro.hifly.utils.MediaTypeChecker
import com.bumptech.glide.c_2
import components.ProjectCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun GridItemContent(
    items: List<MaterialItem>,
    index: Int,
    modeState: MutableState<Int>,
    sizeState: MutableState<Int>,
    scope: CoroutineScope,
    onDrag: (MaterialItem, Offset) -> Unit,
    onPick: (MaterialItem) -> Unit,
    dragOffsetState: MutableState<Offset>
) {
    // index must be within items, or the lookup throws.
    val item = items[index]
    val mode = modeState.value

    // The OSS object's url takes precedence; item.url is used only when that is null.
    var previewUrl = item.oss_object?.url ?: item.url
    // Mode 1 previews videos by their first frame; mode 3 shows the .gif counterpart of a .webm
    if (mode == 1 && !previewUrl.isNullOrBlank() && MediaTypeChecker.isVideoUrl(previewUrl)) {
        previewUrl = MediaTypeChecker.snapshotUrl(previewUrl)
    } else if (mode == 3 && !previewUrl.isNullOrBlank()) {
        // The captured group keeps a following "?", so query strings survive: "clip.WEBM?t=1"
        // becomes "clip.gif?t=1", while a ".webm" in the middle, as in "a.webm.mp4", is left
        // alone.
        previewUrl = previewUrl.replace(Regex("\\.webm($|\\?)", RegexOption.IGNORE_CASE), ".gif$1")
    }

    val isGif = mode == 3
    val containerColor = if (isGif) Color(0xFF2F3034) else Color.Black.copy(alpha = 0.08f)
    Box(
        modifier = Modifier
            .background(containerColor, RoundedCornerShape(if (isGif) 12.dp else 10.dp))
            .pointerInput(sizeState.value, mode, item) {
                // The offset starts at the touch point within this cell and each movement is added
                // to it, so when the drag ends it holds the final pointer position relative to the
                // cell, which is what onDrag receives.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        dragOffsetState.value = offset
                        onPick(item)
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        dragOffsetState.value += dragAmount
                    },
                    onDragEnd = {
                        scope.launch { onDrag(item, dragOffsetState.value) }
                    }
                )
            }
            .padding(4.dp)
            .let { if (isGif) it.aspectRatio(1f) else it.height(70.dp) }
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // With no usable URL the cell shows only its background.
        if (!previewUrl.isNullOrBlank()) {
            c_2.c(
                previewUrl,
                if (isGif) Modifier.matchParentSize().padding(6.dp) else Modifier.matchParentSize(),
                ContentScale.Crop
            )
        }
    }
}

@Composable
fun ProjectGridItemContent(
    items: List<ProjectDetail>,
    index: Int,
    navController: NavHostController,
    selectedIdState: MutableState<String?>,
    renameTargetState: MutableState<ProjectDetail?>,
    showRenameDialogState: MutableState<Boolean>,
    deleteTargetState: MutableState<ProjectDetail?>,
    showDeleteDialogState: MutableState<Boolean>
) {
    val detail = items[index]
    // The card counts as selected when its id equals the shared selected id.
    val selected = selectedIdState.value == detail.id
    // Keyed on detail so the handler is rebuilt when the project at this index changes, instead of
    // acting on the old one.
    val onToggleMenu = remember(detail) { ClickAction(13, detail, selectedIdState) }
    // Not keyed, so one instance lasts for as long as this item stays composed.
    val onDismissMenu = remember { StateAction(3, selectedIdState) }
    val onRename = remember(detail) {
        ProjectMenuAction(detail, renameTargetState, showRenameDialogState, selectedIdState, 0)
    }
    val onDelete = remember(detail) {
        ProjectMenuAction(detail, deleteTargetState, showDeleteDialogState, selectedIdState, 1)
    }
    // Also keyed on navController, because kind 14 navigates through it.
    val onOpen = remember(detail, navController) { ClickAction(14, detail, navController) }
    ProjectCard(detail, selected, onToggleMenu, onDismissMenu, onRename, onDelete, onOpen)
}
