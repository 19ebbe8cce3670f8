/*
 * Turns the view model's scene, segments and layers into the editor's upper area and bottom bar,
 * and sends gestures back to the view model as new rectangles. SceneCanvas turns canvas units into
 * screen pixels with one scale per axis, gives each layer a CanvasLayer, and routes each finished
 * drag by layer id to the matching view-model setter. CanvasLayer keeps the layer's place in local
 * float state and resets it only when the model's values no longer match the rounded local ones.
 * The gesture handlers are remembered on stable keys and read their changing inputs through
 * rememberUpdatedState, so that the updates a gesture causes do not restart it.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.MediaTypeChecker
import coil3.compose.AsyncImage
import kotlin.math.roundToInt

// The scene editor's parts that SceneListScreen calls and that stand nowhere else: the bottom bar
// (the layer menu of AgentLayerBarContent, or the tabs that open the panels), the preview with its
// canvas, and the canvas's layers with their gestures.

/** The bottom bar: the selected layer's menu while a layer is selected, else the panel tabs. */
@Composable
fun SceneBottomBar(
    showLayerText: Boolean,
    viewModel: SceneListViewModel,
    layers: List<ProjectLayer>,
    selectedLayerId: String?,
    layerEditMode: Boolean,
    selectedSegment: ProjectSegment?,
    sceneId: String,
    selectedSegmentId: String?,
    segments: List<ProjectSegment>,
    context: Context,
    showVideoSettings: MutableState<Boolean>,
) {
    // The layers, the selected layer and the selected segment are passed on as State objects,
    // which always hold the values of the latest composition.
    val layersState = rememberUpdatedState(layers)
    val selectedState = rememberUpdatedState(selectedLayerId)
    val segmentIdState = rememberUpdatedState(selectedSegmentId)
    val visibleLayers = viewModel.visibleLayers.collectAsState()
    // Builds the layer bar with these values and invokes it at once as composable content.
    AgentLayerBarContent(
        showLayerText, viewModel, layersState, selectedState, visibleLayers, selectedSegment,
        sceneId, segmentIdState, segments, context, showVideoSettings
    ).invoke()
}

/** The selected layer's actions in a row, after a button that drops the selection. */
@Composable
fun LayerMenuBar(items: List<LayerEditAction>, onCollapse: () -> Unit) {
    // The close button stays fixed at the left. The actions scroll sideways, so any number of them
    // fits.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1F2024))
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.agent_layer_close),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(28.dp)
                .clickable(onClick = onCollapse)
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A disabled action is dimmed to 30% and ignores taps. The active action's label turns
            // purple.
            items.forEach { item ->
                Column(
                    modifier = Modifier
                        .width(56.dp)
                        .alpha(if (item.enabled) 1f else 0.3f)
                        .clickable(enabled = item.enabled, onClick = item.onClick),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                    Text(
                        item.label,
                        color = if (item.isActive) Color(0xFF6E5BFF) else Color.White.copy(alpha = 0.87f),
                        fontSize = 11.sp
                    )
                }
            }
        }
    }
}

/** The tabs that open the text, media, subtitle, background and layer panels. */
@Composable
fun SegmentActionBar(onText: () -> Unit, onMedia: () -> Unit, onSubtitle: () -> Unit, onBackground: () -> Unit, onLayer: () -> Unit) {
    // Five tabs, each an icon, a label and a callback, spaced evenly in a fixed order.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1F2024))
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        listOf(
            Triple(R.drawable.agent_tab_text, R.string.text_tool, onText),
            Triple(R.drawable.agent_tab_media, R.string.material_tool, onMedia),
            Triple(R.drawable.agent_tab_subtitle, R.string.subtitle_tool, onSubtitle),
            Triple(R.drawable.agent_tab_bg, R.string.background_tool, onBackground),
            Triple(R.drawable.agent_tab_layer, R.string.layer_tool, onLayer),
        ).forEach { (icon, label, onClick) ->
            Column(
                modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
                Text(stringResource(label), color = Color.White.copy(alpha = 0.87f), fontSize = 11.sp)
            }
        }
    }
}

/**
 * The upper part of the scene editor: a bar with back and save, the canvas of the selected
 * segment at its preview size with the full-screen switch, the scene's segments and the timeline
 * of the selected one.
 */
@Composable
fun ScenePreviewContent(
    innerPadding: PaddingValues,
    showSceneTitle: Boolean,
    projectId: String?,
    context: Context,
    viewModel: SceneListViewModel,
    selectedSceneId: String?,
    topAreaHeight: Dp,
    onSave: () -> Unit,
    isSaving: Boolean,
    isFullScreen: Boolean,
    onFullScreenChange: (Boolean) -> Unit,
    canvasWidth: Int,
    canvasHeight: Int,
    videoWidth: Dp,
    videoHeight: Dp,
    inAgentInputPanel: Boolean,
    selectedLayerId: String?,
    sceneId: String,
    selectedSegmentId: String?,
    segments: List<ProjectSegment>,
    layers: List<ProjectLayer>,
    layerEditMode: Boolean,
    isPreviewPaused: MutableState<Boolean>,
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    density: Density,
    selectedSegment: ProjectSegment?,
    isAudioPlaying: Boolean,
) {
    val scenes by viewModel.scenes.collectAsState()
    // indexOfFirst gives -1 when the scene is no longer in the list, so the number becomes 0 and
    // the title is hidden. A scene at index 2 shows as scene 3.
    val sceneNumber = scenes.indexOfFirst { it.id == sceneId } + 1
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        // Full screen hides this bar, the segment row and the timeline, and leaves only the canvas
        // box.
        if (!isFullScreen) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            ) {
                // Back also calls onSave, so leaving the editor goes through the same path as the
                // save button.
                Image(
                    painter = painterResource(R.drawable.icon_back),
                    contentDescription = stringResource(R.string.back),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp)
                        .size(24.dp)
                        .clickable(onClick = onSave)
                )
                if (sceneNumber > 0) {
                    Text(
                        stringResource(R.string.scene_number, sceneNumber),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                // While isSaving is set, the save button is greyed and ignores taps, so a second
                // save cannot start during the first.
                if (!showSceneTitle) {
                    Text(
                        stringResource(R.string.save),
                        color = if (isSaving) Color.White.copy(alpha = 0.4f) else Color.White,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(Color(0xFF6E5BFF))
                            .clickable(enabled = !isSaving, onClick = onSave)
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                    )
                }
            }
        }
        // Full screen uses the whole top area. Otherwise the box is the smaller of the top area
        // and the video height plus 8 dp: a 400 dp area with a 300 dp video gives 308 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isFullScreen) topAreaHeight else topAreaHeight.coerceAtMost(videoHeight + 8.dp)),
            contentAlignment = Alignment.Center
        ) {
            SceneCanvas(
                viewModel, sceneId, selectedSegmentId, segments, layers, selectedLayerId,
                canvasWidth, canvasHeight, videoWidth, videoHeight, density
            )
            // The icon shows the current mode, and a tap asks for the opposite one.
            Image(
                painter = painterResource(if (isFullScreen) R.drawable.agent_fullscreen_close else R.drawable.agent_fullscreen),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp)
                    .size(20.dp)
                    .clickable { onFullScreenChange(!isFullScreen) }
            )
        }
        // The segment row, tools and timeline are also hidden while the agent input panel is open.
        if (!inAgentInputPanel && !isFullScreen) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Segments are numbered from 1 in list order. A tap passes the current selection
                // along with the tapped segment's id.
                segments.forEachIndexed { index, segment ->
                    val selected = segment.id == selectedSegmentId
                    Text(
                        (index + 1).toString(),
                        color = Color.White,
                        fontSize = 13.sp,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(if (selected) Color(0xFF6E5BFF) else Color(0xFF2F3034))
                            .clickable { viewModel.selectSegment(sceneId, segments, segment.id, selectedSegmentId) }
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    )
                }
            }
            SegmentToolRow(viewModel)
            // The selected segment's text, one cell a character, with a track per layer.
            renderSegmentLayers(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .testTag("scene_timeline"),
                viewModel
            )
        }
    }
}

/**
 * The selected segment's layers on a canvas of [canvasWidth] x [canvasHeight] drawn at the
 * preview size. A tap selects a layer (or, on the empty canvas, drops the selection); the selected
 * layer follows a drag, and a pinch resizes it around its centre.
 */
@Composable
fun SceneCanvas(
    viewModel: SceneListViewModel,
    sceneId: String,
    selectedSegmentId: String?,
    segments: List<ProjectSegment>,
    layers: List<ProjectLayer>,
    selectedLayerId: String?,
    canvasWidth: Int,
    canvasHeight: Int,
    videoWidth: Dp,
    videoHeight: Dp,
    density: Density,
) {
    // Screen pixels per canvas unit on each axis.
    val scaleX = with(density) { videoWidth.toPx() } / canvasWidth.coerceAtLeast(1)
    // coerceAtLeast(1) keeps a zero canvas size from dividing by zero. A 180 dp preview at density
    // 2 is 360 px, which over a 1080-unit canvas gives a scale of 0.333.
    val scaleY = with(density) { videoHeight.toPx() } / canvasHeight.coerceAtLeast(1)
    // The gesture block is started once per scene, so it reads the selected id, the selected layer
    // and the segments through these states to see the current values.
    val activeId = rememberUpdatedState(selectedLayerId)
    val activeLayer = rememberUpdatedState(layers.firstOrNull { it.id == selectedLayerId })
    val currentSegments = rememberUpdatedState(segments)
    // Rewritten on every composition, so that the remembered handlers and onDrag read the current
    // segment without being rebuilt.
    val segmentIdState = remember { mutableStateOf<String?>(null) }
    segmentIdState.value = selectedSegmentId
    // Handed to every CanvasLayer as onMeasured, which receives the layer and its text's measured
    // height in pixels.
    val placementHandler = remember(scaleY, sceneId, segments, viewModel) {
        LayerPlacementHandler(scaleY, sceneId, segments, viewModel, segmentIdState)
    }
    val onDrag: (ProjectLayer, Float, Float, Float, Float) -> Unit = remember(sceneId, segments, viewModel) {
        { layer, x, y, w, h ->
            val segmentId = segmentIdState.value ?: segments.firstOrNull()?.id
            val id = layer.id
            // Routes a drag by layer id. "bg" and "subtitle" are matched before the generic
            // branch, ids starting with "avatar-" go to the avatar rectangle, and a layer without
            // an id is ignored.
            when {
                id == "bg" -> viewModel.setBackground(sceneId, segmentId, x, y, w, h)
                id == "subtitle" -> viewModel.updateTextRect(sceneId, segmentId, x, y, w, h)
                id != null && id.startsWith("avatar-") -> viewModel.updateAvatarRect(sceneId, segmentId, x, y, w, h)
                id != null -> viewModel.updateLayerRect(sceneId, segmentId, id, x, y, w, h)
            }
        }
    }
    // The box has the preview's size and cuts off any layer that reaches past its edges.
    Box(
        modifier = Modifier
            .size(videoWidth, videoHeight)
            .clipToBounds()
            .background(Color(0xFF2F3034))
            .testTag("scene_canvas")
            .pointerInput(sceneId) { detectTapGestures { viewModel.clearLayerSelection() } }
            // Keyed on the scene alone: a pinch's own updates change the segments, and a new key
            // would end the gesture.
            .pointerInput(sceneId) {
                // Each new gesture runs LayerTransformGesture with the segments as they are when
                // that gesture starts.
                awaitEachGesture { LayerTransformGesture(sceneId, currentSegments.value, viewModel, activeId, activeLayer, segmentIdState) }
            }
    ) {
        // Text layers with a named style are drawn by the text-style page (LayerWebView).
        val styled = layers.filter { hasTextStyle(it) }
        // All text layers with a named style are drawn together on one page of the canvas's size
        // in canvas units. Their CanvasLayer boxes stay empty but can still be tapped and dragged.
        if (styled.isNotEmpty()) {
            renderLayers(Modifier.matchParentSize().testTag("text_style_page"), ArrayList(styled), canvasWidth, canvasHeight)
        }
        // Layers without an id are not drawn.
        layers.forEach { layer ->
            val id = layer.id ?: return@forEach
            // key(id) ties each layer's remembered place and drag handler to its id, so a change
            // in the list's order does not move that state to another layer.
            androidx.compose.runtime.key(id) {
                CanvasLayer(layer, id == selectedLayerId, scaleX, scaleY, density, onDrag, placementHandler) {
                    viewModel.selectLayer(id)
                }
            }
        }
    }
}

/** One layer at its place on the canvas; the selected one is outlined and can be dragged. */
@Composable
private fun CanvasLayer(
    layer: ProjectLayer,
    selected: Boolean,
    scaleX: Float,
    scaleY: Float,
    density: Density,
    onDrag: (ProjectLayer, Float, Float, Float, Float) -> Unit,
    onMeasured: (ProjectLayer, Int) -> Unit,
    onSelect: () -> Unit,
) {
    // The layer's place in canvas units; a drag moves these, and an outside change resets them (the
    // layer keeps them rounded, so a drag's own fractions stay).
    val posX = remember(layer.id) { mutableFloatStateOf((layer.pos_x ?: 0).toFloat()) }
    // A null place or size counts as 0.
    val posY = remember(layer.id) { mutableFloatStateOf((layer.pos_y ?: 0).toFloat()) }
    val width = remember(layer.id) { mutableFloatStateOf((layer.width ?: 0).toFloat()) }
    val height = remember(layer.id) { mutableFloatStateOf((layer.height ?: 0).toFloat()) }
    // The local values are reset only when their rounded form differs from the model. After a drag
    // leaves posX at 100.4, a model value of 100 keeps 100.4, while a model value of 120 resets
    // all four values.
    if (posX.floatValue.roundToInt() != (layer.pos_x ?: 0) || posY.floatValue.roundToInt() != (layer.pos_y ?: 0) ||
        width.floatValue.roundToInt() != (layer.width ?: 0) || height.floatValue.roundToInt() != (layer.height ?: 0)
    ) {
        posX.floatValue = (layer.pos_x ?: 0).toFloat()
        posY.floatValue = (layer.pos_y ?: 0).toFloat()
        width.floatValue = (layer.width ?: 0).toFloat()
        height.floatValue = (layer.height ?: 0).toFloat()
    }
    val type = MaterialType.fromValue(layer.material_type)
    // The handler lives as long as the layer's id and scale, so that the drag's own updates (a new
    // layer, a new onDrag) do not restart the pointer input and end the drag.
    val currentOnDrag = rememberUpdatedState(onDrag)
    // Rebuilt only when the id or a scale changes. The wrapper always calls the newest onDrag, so
    // the drag's own recompositions do not restart it.
    val dragHandler = remember(layer.id, scaleX, scaleY) {
        val onDragNow: (ProjectLayer, Float, Float, Float, Float) -> Unit = { l, x, y, w, h -> currentOnDrag.value(l, x, y, w, h) }
        LayerDragHandler(scaleX, scaleY, onDragNow, layer, posX, posY, width, height)
    }
    // Canvas units become pixels here: posX 540 at a scale of 0.333 is placed 180 px from the
    // left.
    Box(
        modifier = Modifier
            .offset { IntOffset((posX.floatValue * scaleX).roundToInt(), (posY.floatValue * scaleY).roundToInt()) }
            // At its own size, even past the canvas, which cuts it at its edge.
            .wrapContentSize(Alignment.TopStart, unbounded = true)
            .size(with(density) { (width.floatValue * scaleX).toDp() }, with(density) { (height.floatValue * scaleY).toDp() })
            .zIndex((layer.z_index ?: 0).toFloat())
            .then(if (selected) Modifier.border(1.dp, Color(0xFF6E5BFF)) else Modifier)
            .testTag("layer_${layer.id}")
            .pointerInput(layer.id) { detectTapGestures { onSelect() } }
            .then(
                if (selected && type != MaterialType.AUDIO) {
                    // Only the selected layer, and never an audio layer, gets the drag handler,
                    // used as the pointer-input block.
                    @Suppress("UNCHECKED_CAST")
                    Modifier.pointerInput(dragHandler, block = dragHandler as suspend androidx.compose.ui.input.pointer.PointerInputScope.() -> Unit)
                } else Modifier
            )
    ) {
        val text = layer.text
        when {
            hasTextStyle(layer) -> {}
            // Any layer that has text is drawn as text, whatever its material type.
            type == MaterialType.TEXT || text != null -> {
                val style = text?.ass_style
                // A missing or unparseable primary colour falls back to white.
                val color = style?.primary_color?.let { runCatching { parseColor(it) }.getOrNull() } ?: Color.White
                // The size comes from the style's font size, then the text's own style, then 72
                // canvas units, and is scaled to pixels: 72 at 0.333 gives 24 px. The measured
                // text height in pixels is reported through onMeasured.
                val fontPx = (style?.font_size ?: text?.style?.font_size ?: 72) * scaleY
                Text(
                    text?.text ?: stringResource(R.string.subtitle_tool_text),
                    color = color,
                    fontSize = with(density) { fontPx.toSp() },
                    modifier = Modifier.wrapContentHeight(unbounded = true),
                    onTextLayout = { onMeasured(layer, it.size.height) }
                )
            }
            // An audio layer shows only a placeholder label on the canvas.
            type == MaterialType.AUDIO -> Text(stringResource(R.string.music), color = Color.White.copy(alpha = 0.6f), fontSize = 11.sp)
            // Any other layer with a url is drawn as an image cropped to fill its box. A video url
            // is shown by its snapshot url.
            !layer.url.isNullOrBlank() -> {
                val url = layer.url
                AsyncImage(
                    model = if (MediaTypeChecker.isVideoUrl(url)) MediaTypeChecker.snapshotUrl(url) else url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
