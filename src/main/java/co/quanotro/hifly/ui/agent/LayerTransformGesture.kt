/*
 * Handles one pinch gesture on the active layer. After the first pointer goes down, it keeps a
 * local copy of the layer's position and size. On every event with two or more pressed pointers,
 * it scales that rectangle about its centre by the zoom since the previous event. Each new
 * rectangle goes straight to SceneListViewModel through a method chosen by the layer id. The loop
 * ends once no pointer is pressed.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel

suspend fun AwaitPointerEventScope.LayerTransformGesture(
    sceneId: String?,
    segments: List<ProjectSegment>,
    listViewModel: SceneListViewModel,
    activePatchId: State<String?>,
    activeLayerState: State<ProjectLayer?>,
    selectedSegmentId: State<String?>
) {
    awaitFirstDown(requireUnconsumed = false)
    // With no active layer id or layer, the gesture ends right after the down event and nothing is
    // consumed.
    val layerId = activePatchId.value ?: return
    val layer = activeLayerState.value ?: return

    var posX = layer.pos_x?.toFloat() ?: 0f
    var posY = layer.pos_y?.toFloat() ?: 0f
    var layerWidth = layer.width?.toFloat() ?: 0f
    var layerHeight = layer.height?.toFloat() ?: 0f
    val minSize = 1f

    var event = awaitPointerEvent(PointerEventPass.Main)
    while (true) {
        val pressedCount = event.changes.count { it.pressed }
        if (pressedCount >= 2) {
            val newZoom = event.calculateZoom()

            if (newZoom != 1f) {
                val zoomScale = newZoom.coerceAtLeast(0.01f)
                // Both branches reduce to s equal to zoomScale, and the 0.01 floor keeps s
                // positive.
                val s = if (zoomScale >= 1f) {
                    1f + (zoomScale - 1f) * 1f
                } else {
                    1f - (1f - zoomScale) * 1f
                }

                // 以图层中心为基准等比缩放，而不是固定左上角定位。
                val centerX = layerWidth / 2f + posX
                val centerY = layerHeight / 2f + posY
                layerWidth = (layerWidth * s).coerceAtLeast(minSize)
                layerHeight = (layerHeight * s).coerceAtLeast(minSize)
                posX = centerX - layerWidth / 2f
                posY = centerY - layerHeight / 2f

                // A null sceneId ends the whole gesture at the first real zoom step.
                val scene = sceneId ?: return
                // Falls back to the first segment; with an empty list segmentId stays null.
                val segmentId = selectedSegmentId.value ?: segments.firstOrNull()?.id
                when {
                    layerId == "bg" -> listViewModel.setBackground(scene, segmentId, posX, posY, layerWidth, layerHeight)
                    layerId == "subtitle" -> listViewModel.updateTextRect(scene, segmentId, posX, posY, layerWidth, layerHeight)
                    layerId.startsWith("avatar-") -> listViewModel.updateAvatarRect(scene, segmentId, posX, posY, layerWidth, layerHeight)
                    else -> listViewModel.updateLayerRect(scene, segmentId, layerId, posX, posY, layerWidth, layerHeight)
                }
            }

            // Multi-pointer events are consumed even when the zoom is 1. Single-pointer events are
            // left unconsumed.
            event.changes.forEach { it.consume() }
        }

        if (event.changes.none { it.pressed }) break
        event = awaitPointerEvent(PointerEventPass.Main)
    }
}
