/*
 * Draws a character-based timeline editor for the selected segment: a row of character cells, with
 * one colored block per patch below it, all sharing one horizontal scroll position.
 * renderSegmentLayers reads scenes, the selection and the selected layer key from
 * SceneListViewModel. It turns each patch and its text annotation into a TimelinePatch, with a
 * 0-based start and a length in characters. renderTrackPanel owns the zoom scale, the shared
 * scroll state and the gesture flags, works out the character at the scroll origin, and lays out
 * renderLabelRow plus one renderTrackRow per patch. Dragging a block's edge handles snaps to whole
 * cell strides and sends 0-based ranges back up, where they become 1-based annotation ranges.
 * Clicking a block, or changing the selected layer, animates the scroll to the nearest edge of
 * that patch through closestIndexInPatch.
 */
package co.quanotro.hifly.ui.agent

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

// -- Sizing (one character cell of the timeline at scale 1) ------------------
val slotSize = 32.dp
/**
 * Gap between neighboring cells. Together with slotSize it gives a stride of 36.dp at scale 1, and
 * every index-to-offset conversion in this file multiplies by that stride.
 */
val slotSpacing = 4.dp

// -- Timeline Icons ----------------------------------------------------------
@DrawableRes val textIconRes = R.drawable.icon_text
/**
 * These drawables are picked by patch type name in renderTrackRow and loaded there through Coil
 * with an SVG decoder; layerIconRes is also painted directly by IconWithOptionalAction.
 */
@DrawableRes val imageIconRes = R.drawable.icon_image
@DrawableRes val subtitleIconRes = R.drawable.icon_subtitle
@DrawableRes val backgroundIconRes = R.drawable.icon_background
@DrawableRes val musicIconRes = R.drawable.icon_music
@DrawableRes val layerIconRes = R.drawable.icon_layer
@DrawableRes val avatarIconRes = R.drawable.icon_avatar
@DrawableRes val aiCutIconRes = R.drawable.icon_aicut

// =========================================================================
// Icon content with optional click action
// =========================================================================

@Composable
fun IconWithOptionalAction(
    modifier: Modifier,
    onClick: (() -> Unit)?,
) {
    // The layout modifier measures the rest of the chain with the incoming constraints, reports
    // exactly that size and places it at the origin, so it adds no sizing of its own.
    Box(
        modifier = modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        },
    ) {
        // The icon is held in one lambda so it looks the same whether or not it is wrapped in a
        // clickable box.
        val content: @Composable () -> Unit = {
            Icon(
                painter = painterResource(layerIconRes),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(slotSize),
            )
        }
        // With a null onClick no clickable modifier is attached, so the icon takes no clicks and
        // shows no press indication.
        if (onClick != null) {
            Box(
                modifier = Modifier.clickable { onClick() },
            ) {
                content()
            }
        } else {
            content()
        }
    }
}

// =========================================================================
// Segment layer rendering (timeline track preview)
// =========================================================================

@Composable
fun renderSegmentLayers(
    modifier: Modifier,
    viewModel: SceneListViewModel,
) {
    // Each flow is collected as Compose state, so a change to the scenes, the selected scene, the
    // segment or the layer key recomposes the whole timeline.
    val scenes by viewModel.projectScenes.collectAsState()
    val selectedSceneId by viewModel.selectedSceneId.collectAsState()
    val selectedSegmentId by viewModel.selectedSegmentId.collectAsState()
    val selectedLayerKey by viewModel.selectedLayerKey.collectAsState()

    val currentScene = scenes.find { it.id == selectedSceneId }
    val currentSegments = currentScene?.segments ?: emptyList()
    // Falls back to the first segment when the selected id is null or matches nothing; the result
    // is null only when the scene is missing or has no segments.
    val currentSegment = currentSegments.find { it.id == selectedSegmentId } ?: currentSegments.firstOrNull()

    val sourceText = currentSegment?.text?.source_text
    // Whitespace-only text counts as empty, the same as null.
    val isSourceEmpty = sourceText == null || sourceText.isBlank()
    val characters: List<String> = if (!isSourceEmpty) {
        // The null check above rules out null here. String.map works per UTF-16 Char, so each Char
        // gets its own cell, and a character outside the Basic Multilingual Plane takes two cells.
        sourceText!!.map { it.toString() }
    } else {
        // Four fixed placeholder cells, shown dimmed through isTextEmpty, so the panel still has a
        // track width when there is no text.
        listOf("\u6682", "\u65e0", "\u6587", "\u672c")
    }

    val layers = (currentSegment?.patches ?: emptyList())
    val annotations = currentSegment?.text?.annotations ?: emptyList()
    // The count comes from characters, so the placeholder counts as four cells when laying out
    // patch ranges.
    val charCount = characters.size

    // One row per patch; patches bound to an annotation that no longer exists are skipped
    val patchRows: List<List<TimelinePatch>> = if (layers.isEmpty()) emptyList() else {
        // Annotations with a null id are dropped. If two share an id, toMap keeps the later one.
        val annotationsById = annotations.mapNotNull { annotation ->
            annotation.id?.let { it to annotation }
        }.toMap()

        // Each surviving patch is later wrapped in its own single-element list, so every patch
        // gets its own track row.
        layers.mapNotNull { layer ->
            val type = MaterialType.fromValue(layer.material_type)
            // typeName serves as the fallback label and also as the key renderTrackRow matches to
            // choose a block color and icon. An unknown material_type, where fromValue gives null,
            // gets its own name.
            val typeName = when (type) {
                MaterialType.TEXT -> "\u6587\u5b57\u7279\u6548"
                MaterialType.AUDIO -> "\u97f3\u9891"
                MaterialType.IMAGE -> "\u56fe\u7247"
                MaterialType.VIDEO -> "\u89c6\u9891"
                MaterialType.AVATAR -> "\u6570\u5b57\u4eba"
                null -> "\u52a8\u6548"
            }
            // Any branch that yields null, including a missing nested field, falls back to
            // typeName through the elvis operator.
            val label = when (type) {
                MaterialType.TEXT -> layer.text?.text
                MaterialType.AUDIO -> layer.audio?.title
                MaterialType.IMAGE -> layer.image?.material?.key
                MaterialType.VIDEO -> layer.video?.material?.key
                MaterialType.AVATAR -> if (layer.avatar_style != null) "\u6570\u5b57\u4eba" else null
                null -> null
            } ?: typeName

            // Kept at least 1 so the coerceIn ranges below stay valid even with zero characters.
            val maxIndex = max(1, charCount)
            val annId = layer.text_annotation_id
            val annotation = if (annId != null) {
                annotationsById[annId]
            } else null

            // A patch that names an annotation id not found in this segment's annotations produces
            // no row.
            if (annId != null && annotation == null) {
                null
            } else {
                // A patch with no annotation spans the whole text: from 1 to maxIndex + 1 in the
                // 1-based, end-exclusive form.
                val startIdx = annotation?.from ?: 1
                val endIdx = annotation?.to ?: (maxIndex + 1)

                // Example with 5 characters and an annotation from 4 to 9: safeStart is 4, safeEnd
                // is coerced into 5..6 giving 6, startPos is 3 and span is 2, covering cells 3 and
                // 4.
                val safeStart = startIdx.coerceIn(1, maxIndex)
                // The lower bound safeStart + 1 keeps at least one cell. For example, from 2 to 2
                // becomes 2 to 3, a single cell at index 1.
                val safeEnd = endIdx.coerceIn(safeStart + 1, maxIndex + 1)
                val startPos = safeStart - 1
                // Turns the 1-based end-exclusive range into a length: 1-based [2, 5) gives
                // startPos 1 and span 3, which is cells 1, 2 and 3.
                val span = max(1, safeEnd - 1 - startPos)

                TimelinePatch(
                    startIndex = startPos,
                    label = label,
                    type = typeName,
                    length = span,
                    annotationId = annId,
                    patchId = layer.id,
                )
            }
        }.map { listOf(it) }
    }

    // Clicks are forwarded only when both the scene and the segment were resolved; the layer is
    // selected by patchId, which may be null.
    val onPatchClick: (TimelinePatch) -> Unit = { patch ->
        if (currentScene != null && currentSegment != null) {
            viewModel.selectLayer(patch.patchId)
        }
    }
    // Called by the panel each time the character at the scroll origin changes.
    val onCurrentIndexChange: (Int) -> Unit = { index ->
        viewModel.setCurrentCharIndex(index)
    }
    val onDraggingChange: (Boolean) -> Unit = { dragging ->
        viewModel.setTimelineDragging(dragging)
    }
    // Track ranges are 0-based with exclusive end; annotation ranges are 1-based
    val onRangeChange: (String, Int, Int) -> Unit = { annotationId, start, end ->
        if (currentScene != null && currentSegment != null) {
            // Example: a track range with start 2 and end 5 (cells 2 to 4) is stored as annotation
            // from 3 to 6.
            viewModel.updateAnnotationRange(currentScene, currentSegment, annotationId, start + 1, end + 1)
        }
    }

    // Patch rows and callbacks are rebuilt on every recomposition and passed down; the panel keeps
    // its own scale and scroll state across them.
    renderTrackPanel(
        characters = characters,
        isTextEmpty = isSourceEmpty,
        modifier = modifier,
        onPatchClick = onPatchClick,
        patchRows = patchRows,
        selectedLayerKey = selectedLayerKey,
        onCurrentIndexChange = onCurrentIndexChange,
        onDraggingChange = onDraggingChange,
        onRangeChange = onRangeChange,
    )
}

// =========================================================================
// Timeline track row (drag + draw segment blocks)
// =========================================================================

@Composable
fun renderTrackRow(
    patches: List<TimelinePatch>,
    charCount: Int,
    horizontalPadding: Dp,
    scrollState: ScrollState,
    rowIndex: Int,
    cellWidth: Dp,
    cellSpacing: Dp,
    enabled: Boolean,
    onPatchClick: (TimelinePatch) -> Unit,
    onRangeChange: (String, Int, Int) -> Unit,
    onDraggingChange: (Boolean) -> Unit,
) {
    // Used to build the Coil image requests for the block icons.
    val context = LocalContext.current
    val rowHeight = 24.dp
    val iconSize = 14.dp
    val labelFontSize = 10.sp
    val labelLineHeight = 14.sp
    val tinySize = 2.dp

    // A height of 28.dp minus 2.dp of vertical padding on each side leaves exactly the 24.dp
    // rowHeight for the blocks.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .padding(vertical = tinySize),
    ) {
        // The row follows the shared scroll position but takes no scroll gestures itself (enabled
        // = false). It is moved by the panel's drag handler and by dispatchRawDelta below. The
        // padding comes after the scroll, as in renderLabelRow, so blocks line up with their
        // cells.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .horizontalScroll(scrollState, enabled = false)
                .padding(horizontal = horizontalPadding),
        ) {
            // Kept at least 1 so the width and handle clamps never use a negative cell count.
            val count = max(1, charCount)
            val density = LocalDensity.current
            // One cell plus one gap. A block starting at index i is offset by i strides.
            val stride = cellWidth + cellSpacing
            val stridePx = with(density) { stride.toPx() }

            // Content width is count cells plus count − 1 gaps: 5 characters at scale 1 give 4·4 +
            // 5·32 = 176.dp, the same as the label row's spacedBy layout.
            Box(
                modifier = Modifier.width(cellSpacing * (count - 1) + cellWidth * count),
            ) {
                // Patches are drawn in start order, so a later-starting block is drawn above an
                // earlier one where they overlap.
                for (patch in patches.sortedBy { it.startIndex }) {
                    // Uses patchId, then annotationId, then a composite type-start-length string,
                    // so remembered drag state stays with the same patch when the list changes.
                    val patchKey = patch.patchId
                        ?: (patch.annotationId
                            ?: "${patch.type}-${patch.startIndex}-${patch.length}")

                    key(patchKey) {
                        val annotationId = patch.annotationId
                        // Only patches tied to an annotation can have their range changed. The
                        // others show no handles and cannot be resized.
                        val isAdjustable = annotationId != null
                        val handleWidth = 12.dp
                        // For fixed blocks the handle width is 0 px, so a drag anywhere on the
                        // block passes the scroll check below.
                        val handleWidthPx = if (isAdjustable) with(density) { handleWidth.toPx() } else 0f
                        val start = patch.startIndex
                        val end = patch.length + start

                        // Local range while the handles are dragged
                        val startState = remember(annotationId) { mutableStateOf(start) }
                        // These states are keyed only on annotationId, so they don't reset when
                        // new start or end values arrive. The effect below copies the incoming
                        // range into them after composition.
                        val endState = remember(annotationId) { mutableStateOf(end) }
                        // Copying the range back in discards any local value once the model sends
                        // a new range, whether from this drag or from elsewhere.
                        LaunchedEffect(start, end, annotationId) {
                            startState.value = start
                            endState.value = end
                        }

                        // Adjustable blocks draw from the local drag state so they follow the
                        // handles at once. Fixed blocks use the given range directly.
                        val displayStart = if (isAdjustable) startState.value else start
                        // Example: local start 2 and end 5 give a span of 3. The floor of 1 keeps
                        // a block visible even if the range collapses.
                        val span = max(1, (if (isAdjustable) endState.value else end) - displayStart)
                        // At scale 1 a span of 3 is 2·4 + 3·32 = 104.dp, matching three label
                        // cells with the gaps between them.
                        val blockWidth = cellSpacing * (span - 1) + cellWidth * span

                        // These hold the leftover pixels of a drag that haven't yet added up to a
                        // whole stride. They are keyed on start and end, so they reset to 0 when a
                        // new range arrives.
                        val leftDrag = remember(annotationId, start, end) { mutableStateOf(0f) }
                        val rightDrag = remember(annotationId, start, end) { mutableStateOf(0f) }

                        // The color is chosen by the type name string; unmatched names get the
                        // same color as the first entry.
                        val blockColor = when (patch.type) {
                            "\u52a8\u6548" -> Color(0xFFB984FD)
                            "\u56fe\u7247" -> Color(0xFF6299F7)
                            "\u80cc\u666f" -> Color(0xFF98CE47)
                            "\u89c6\u9891" -> Color(0xFFE8B15B)
                            "\u97f3\u6548" -> Color(0xFF3ECC61)
                            "\u97f3\u9891" -> Color(0xFF30B2E2)
                            "\u6570\u5b57\u4eba" -> Color(0xFFEC94E4)
                            "\u6587\u5b57\u7279\u6548" -> Color(0xFFEB876E)
                            else -> Color(0xFFB984FD)
                        }

                        // Segment block with background color
                        Box(
                            modifier = Modifier
                                .height(rowHeight)
                                .width(blockWidth)
                                .offset(x = stride * displayStart)
                                .pointerInput(handleWidthPx, enabled) {
                                    // When disabled no detector is installed. Because pointerInput
                                    // is keyed on enabled, the block switches between the two when
                                    // the flag changes.
                                    if (!enabled) return@pointerInput
                                    // Only drags that start between the two handle strips scroll
                                    // the timeline, so presses on a handle go to its draggable
                                    // instead.
                                    detectHorizontalDragGestures { change, dragAmount ->
                                        if (change.position.x >= handleWidthPx &&
                                            change.position.x <= size.width - handleWidthPx
                                        ) {
                                            change.consume()
                                            // The delta is negated so content follows the finger:
                                            // dragging right lowers the scroll value.
                                            scrollState.dispatchRawDelta(-dragAmount)
                                        }
                                    }
                                }
                                .background(blockColor, RoundedCornerShape(4.dp))
                                .clickable { onPatchClick(patch) },
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // Handles exist only for annotated patches; the null check also
                            // narrows annotationId to a non-null String for the callbacks.
                            if (annotationId != null) {
                                val handleColor = Color(0xFF6828A8)
                                // Deltas add up in leftDrag, and roundToInt turns them into whole
                                // cells once they pass half a stride. With stridePx 108, a total
                                // of 60 px gives 1 step and leaves −48 px. The start moves one
                                // cell and the new range is reported.
                                val leftDragState = rememberDraggableState { delta ->
                                    leftDrag.value += delta
                                    val steps = (leftDrag.value / stridePx).roundToInt()
                                    if (steps != 0) {
                                        leftDrag.value -= steps * stridePx
                                        // The start is clamped between 0 and end − 1, so the block
                                        // always keeps at least one cell and never begins before
                                        // the text.
                                        val newStart = (startState.value + steps).coerceIn(0, endState.value - 1)
                                        if (newStart != startState.value) {
                                            startState.value = newStart
                                            onRangeChange(annotationId, newStart, endState.value)
                                        }
                                    }
                                }
                                // Works like the left handle but moves the end. Each change sends
                                // the unchanged start together with the new end.
                                val rightDragState = rememberDraggableState { delta ->
                                    rightDrag.value += delta
                                    val steps = (rightDrag.value / stridePx).roundToInt()
                                    if (steps != 0) {
                                        rightDrag.value -= steps * stridePx
                                        val minEnd = startState.value + 1
                                        // The end is clamped between start + 1 and the cell count.
                                        // The max() keeps that range valid when start + 1 is
                                        // already past count.
                                        val newEnd = (endState.value + steps).coerceIn(minEnd, max(minEnd, count))
                                        if (newEnd != endState.value) {
                                            endState.value = newEnd
                                            onRangeChange(annotationId, startState.value, newEnd)
                                        }
                                    }
                                }

                                // Left drag handle
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .size(handleWidth, rowHeight)
                                        .draggable(
                                            state = leftDragState,
                                            orientation = Orientation.Horizontal,
                                            onDragStarted = { onDraggingChange(true) },
                                            onDragStopped = { onDraggingChange(false) },
                                        ),
                                ) {
                                    // A narrow 3.dp bar drawn in the middle of the 12.dp handle
                                    // box; the whole box, not just the bar, takes the drag.
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .width(3.dp)
                                            .height(iconSize)
                                            .background(handleColor, RoundedCornerShape(tinySize)),
                                    )
                                }

                                // Right drag handle
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .size(handleWidth, rowHeight)
                                        .draggable(
                                            state = rightDragState,
                                            orientation = Orientation.Horizontal,
                                            onDragStarted = { onDraggingChange(true) },
                                            onDragStopped = { onDraggingChange(false) },
                                        ),
                                ) {
                                    // Same bar for the right handle, centered in its box at the
                                    // block's end.
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .width(3.dp)
                                            .height(iconSize)
                                            .background(handleColor, RoundedCornerShape(tinySize)),
                                    )
                                }
                            }

                            // Content icon + label
                            Row(
                                modifier = Modifier
                                    .padding(start = handleWidth, end = 4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                            ) {
                                // The icon is picked by type name separately from the color table;
                                // unmatched names fall back to the text icon.
                                val iconRes = when (patch.type) {
                                    "\u52a8\u6548" -> layerIconRes
                                    "\u56fe\u7247" -> imageIconRes
                                    "\u5b57\u5e55" -> subtitleIconRes
                                    "\u80cc\u666f" -> backgroundIconRes
                                    "\u89c6\u9891" -> layerIconRes
                                    "\u97f3\u6548" -> musicIconRes
                                    "\u97f3\u9891" -> musicIconRes
                                    "AI\u526a\u8f91" -> aiCutIconRes
                                    "\u6570\u5b57\u4eba" -> avatarIconRes
                                    "\u6587\u5b57\u7279\u6548" -> textIconRes
                                    else -> textIconRes
                                }
                                // A new request with an SVG decoder factory is built on each
                                // recomposition of this row.
                                val request = ImageRequest.Builder(context)
                                    .data(iconRes)
                                    .decoderFactory(SvgDecoder.Factory())
                                    .build()
                                // Coil loads the drawable asynchronously at 14.dp and draws
                                // nothing until it is ready.
                                AsyncImage(
                                    model = request,
                                    contentDescription = null,
                                    modifier = Modifier.size(iconSize),
                                )
                                // Kept to one line and cut with an ellipsis when the block is
                                // narrower than the label.
                                Text(
                                    text = patch.label,
                                    color = Color.White,
                                    fontSize = labelFontSize,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = labelLineHeight,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// =========================================================================
// Label row (one cell per character)
// =========================================================================

@Composable
fun renderLabelRow(
    items: List<String>,
    selectedIndex: Int,
    horizontalPadding: Dp,
    scrollState: ScrollState,
    color: Color,
    cellWidth: Dp,
    cellSpacing: Dp,
    scrollEnabled: Boolean,
    isDimmed: Boolean,
) {
    // Cells are 32.dp tall, centered in the 40.dp row.
    val cellHeight = 32.dp
    // This row uses the same shared scroll state and can also be scrolled by hand unless
    // scrollEnabled is false. Padding after the scroll keeps its cells aligned with the track
    // rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .horizontalScroll(scrollState, enabled = scrollEnabled)
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(cellSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Placeholder text is drawn at 40% alpha; real text uses a slightly see-through white.
        val textColor = if (isDimmed) Color.White.copy(alpha = 0.4f) else Color(0xDEFFFFFF)
        items.forEachIndexed { idx, label ->
            val isSelected = idx == selectedIndex
            val cellShape = RoundedCornerShape(4.dp)

            // The cell at the current scroll index gets a 1.dp accent border; the others get a
            // 0.dp transparent one, so the layout is the same either way.
            Box(
                modifier = Modifier
                    .width(cellWidth)
                    .height(cellHeight)
                    .background(Color(0xFF201F24), cellShape)
                    .border(
                        width = if (isSelected) 1.dp else 0.dp,
                        color = if (isSelected) Color(0xFFB984FD) else Color.Transparent,
                        shape = cellShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // Each entry is one Char from the source text, centered in its cell.
                Text(
                    text = label,
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}

// =========================================================================
// Track panel (label row + track rows, pinch to zoom)
// =========================================================================

@Composable
fun renderTrackPanel(
    characters: List<String>,
    isTextEmpty: Boolean,
    modifier: Modifier,
    onPatchClick: (TimelinePatch) -> Unit,
    patchRows: List<List<TimelinePatch>>,
    selectedLayerKey: String?,
    onCurrentIndexChange: (Int) -> Unit,
    onDraggingChange: (Boolean) -> Unit,
    onRangeChange: (String, Int, Int) -> Unit,
) {
    val textColor = Color.White
    val panelBg = Color(0xFF131216)
    val horizontalPadding = 2.dp

    // The scale survives recomposition. Width and spacing scale together, so at scale 2 the stride
    // is 64 + 8 = 72.dp.
    val scale = remember { mutableStateOf(1f) }
    val cellWidth = slotSize * scale.value
    val cellSpacing = slotSpacing * scale.value

    // isPinching is set by the first pointer handler, isHandleDragging by the track rows' handles,
    // and isScrolling by the panel drag. Together they decide which gestures are active.
    val isPinching = remember { mutableStateOf(false) }
    val isHandleDragging = remember { mutableStateOf(false) }
    val isScrolling = remember { mutableStateOf(false) }

    val commonSpacing = 12.dp
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(commonSpacing),
    ) {
        // One horizontal state is shared by the label row and every track row, so they all scroll
        // as one.
        val horizontalScrollState = rememberScrollState()
        val verticalScrollState = rememberScrollState()
        // Vertical gestures are passed to verticalScrollState with the sign flipped, and the
        // consumed amount is flipped back, because the Column's own verticalScroll is disabled.
        val scrollableState = rememberScrollableState { delta ->
            -verticalScrollState.dispatchRawDelta(-delta)
        }
        // Runs the scroll animations started by block clicks.
        val coroutineScope = rememberCoroutineScope()

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(panelBg, RoundedCornerShape(commonSpacing))
                .pointerInput(Unit) {
                    // Track whether more than one finger is down
                    awaitEachGesture {
                        // Reading in the Initial pass sees each pointer before children can
                        // consume it. The loop runs until every finger is lifted and then clears
                        // the flag.
                        do {
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            isPinching.value = event.changes.count { it.pressed } > 1
                        } while (event.changes.any { it.pressed })
                        isPinching.value = false
                    }
                }
                .pointerInput(isPinching.value, isHandleDragging.value) {
                    // The panel drag detector is removed while pinching or dragging a handle. Keys
                    // on both flags restart this block when either changes.
                    if (isPinching.value || isHandleDragging.value) return@pointerInput
                    detectHorizontalDragGestures(
                        onDragStart = { isScrolling.value = true },
                        onDragEnd = { isScrolling.value = false },
                        onDragCancel = { isScrolling.value = false },
                    ) { change, dragAmount ->
                        change.consume()
                        // Negated so the content follows the finger; every row sharing the state
                        // moves with it.
                        horizontalScrollState.dispatchRawDelta(-dragAmount)
                    }
                }
                .pointerInput(Unit) {
                    // Each zoom event multiplies the scale, so the zoom compounds over a pinch;
                    // the scale stays between half and three times the cell size.
                    detectTransformGestures { _, _, zoom, _ ->
                        scale.value = (scale.value * zoom).coerceIn(0.5f, 3f)
                    }
                }
                .scrollable(
                    state = scrollableState,
                    orientation = Orientation.Vertical,
                    enabled = !isPinching.value,
                ),
        ) {
            // Stride in pixels at the current zoom, used both to find the current index and to
            // turn a target index into a scroll offset.
            val stridePx = with(LocalDensity.current) { (cellWidth + cellSpacing).toPx() }
            // The index is the scroll offset divided by the stride, rounded: with a stride of 108
            // px and an offset of 250 px it is round(2.31) = 2. Keying on stridePx rebuilds it
            // when zoom changes.
            val currentIndex = remember(horizontalScrollState, stridePx) {
                derivedStateOf { (horizontalScrollState.value / stridePx).roundToInt() }
            }

            // Restarts only when the rounded index changes, so the view model hears about
            // whole-cell changes, not every pixel.
            LaunchedEffect(currentIndex.value) {
                onCurrentIndexChange(currentIndex.value)
            }
            // When the selected layer key changes, its patch is looked up across all rows. Nothing
            // happens if no patch matches or the current index is already inside that patch.
            LaunchedEffect(selectedLayerKey) {
                val patch = patchRows.flatten().firstOrNull { it.patchId == selectedLayerKey }
                    ?: return@LaunchedEffect
                val target = closestIndexInPatch(currentIndex, patch) ?: return@LaunchedEffect
                // The target index times the stride gives the scroll offset at which that cell
                // lines up with the start edge.
                horizontalScrollState.animateScrollTo((target * stridePx).roundToInt())
            }

            // Vertical scrolling is disabled here and driven only by the scrollable modifier on
            // the parent box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(verticalScrollState, enabled = false),
            ) {
                // The highlighted cell follows the derived current index, not any selection in the
                // view model.
                renderLabelRow(
                    items = characters,
                    selectedIndex = currentIndex.value,
                    horizontalPadding = horizontalPadding,
                    scrollState = horizontalScrollState,
                    color = textColor,
                    cellWidth = cellWidth,
                    cellSpacing = cellSpacing,
                    scrollEnabled = !isPinching.value,
                    isDimmed = isTextEmpty,
                )
                // Track rows are disabled while pinching or while the panel is being dragged.
                // Handle drags also set isHandleDragging, which turns off the panel drag detector.
                patchRows.forEachIndexed { rowIndex, row ->
                    renderTrackRow(
                        patches = row,
                        charCount = characters.size,
                        horizontalPadding = horizontalPadding,
                        scrollState = horizontalScrollState,
                        rowIndex = rowIndex,
                        cellWidth = cellWidth,
                        cellSpacing = cellSpacing,
                        enabled = !isPinching.value && !isScrolling.value,
                        onPatchClick = { patch ->
                            onPatchClick(patch)
                            coroutineScope.launch {
                                // After a click the view scrolls only if the current index is
                                // outside the clicked patch, landing on its nearest edge.
                                closestIndexInPatch(currentIndex, patch)?.let { target ->
                                    horizontalScrollState.animateScrollTo((target * stridePx).roundToInt())
                                }
                            }
                        },
                        onRangeChange = onRangeChange,
                        onDraggingChange = { dragging ->
                            isHandleDragging.value = dragging
                            onDraggingChange(dragging)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Returns null when the current index already lies inside the patch range,
 * otherwise the index of the patch edge nearest to it.
 */
fun closestIndexInPatch(currentIndex: State<Int>, patch: TimelinePatch): Int? {
    // The range is 0-based and half-open: start 3 with length 4 covers indices 3 to 6.
    val start = patch.startIndex
    val end = patch.length + start
    val index = currentIndex.value
    // An index from start up to end − 1 is already inside, so no scroll is needed.
    if (start <= index && index < end) {
        return null
    }
    // Here start ≤ index means index ≥ end, so the last cell is returned. For the range 3 to 6,
    // index 9 gives 6 and index 1 gives 3.
    return if (start <= currentIndex.value) end - 1 else start
}
