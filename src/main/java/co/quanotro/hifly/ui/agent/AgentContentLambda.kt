/*
 * Builds the project editing screen as a composable object that is called with the scaffold's
 * padding values. The constructor carries the caller's state holders, and invoke reads them on
 * each recomposition and writes several back (compact flag, subtitle mode, measured preview size,
 * play flag), so the caller sees those changes. The upper preview area filters the layers, works
 * out whether the selected layer can move up or down, draws LayerCanvas, and turns drags into
 * moveLayer calls on SceneListViewModel. Outside fullscreen, a top bar and a lower editor panel
 * are added. The panel shows either the segment list or, in subtitle mode, panels chosen by the
 * current segment's type. Every user action is handed to the view model rather than handled here.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAnnotation
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.MediaTypeChecker
import modifiers.noRippleClickable
import kotlin.math.min

/**
 * The MutableState fields are shared with the caller, and writes made here are how this screen
 * reports back to it. scrollState is a Density and is passed to LayerCanvas as its density.
 */
class AgentContentLambda(val isFullscreen: Boolean, val projectId: String,
                           val context: Context, val agentViewModel: SceneListViewModel,
                           val nameState: MutableState<List<ProjectLayer>>,
                           val gap: Float,
                           val expandedState: MutableState<Boolean>,
                           val sheetState: MutableState<Boolean>,
                           val isCompactState: MutableState<Boolean>,
                           val canvasWidth: Int,
                           val canvasHeight: Int,
                           val previewWidth: Float,
                           val previewHeight: Float,
                           val isEnabled: Boolean,
                           val selectedLayerId: MutableState<String?>,
                           val currentText: String,
                           val textValue: MutableState<String>,
                           val speakers: List<ProjectLayer>,
                           val layersState: MutableState<List<ProjectLayer>>,
                           val allLayersState: MutableState<List<ProjectLayer>>,
                           val isSubtitleMode: MutableState<Boolean>,
                           val sourceWidthState: MutableState<Float>,
                           val sourceHeightState: MutableState<Float>,
                           val scrollState: Density,
                           val segment: ProjectSegment?,
                           val isPlaying: MutableState<Boolean>) {

    // Being an operator invoke, an instance can be called directly where a composable taking
    // PaddingValues is expected.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
            // In fullscreen both the top bar and the lower editor panel are left out, so only the
            // preview region remains.
            if (!isFullscreen) {
                // Back only clears expandedState. Save hands sheetState and nameState to
                // saveProject, which receives them as state holders.
                AgentTopBar(
                    onBack = { expandedState.value = false },
                    onSave = { agentViewModel.saveProject(context, projectId, sheetState, nameState) }
                )
            }

            // The preview region is gap dp tall. Its tap detector is keyed on Unit, so it is set
            // up once and not restarted on recomposition.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gap.dp)
                    .padding(
                        horizontal = if (isCompactState.value) 0.dp else 0.dp,
                        vertical = if (isCompactState.value) 0.dp else 0.dp
                    )
                    .pointerInput(Unit) {
                        detectTapGestures { agentViewModel.clearLayerSelection() }
                    },
                contentAlignment = Alignment.Center
            ) {
                val layers = layersState.value
                // Layers that can be reordered: no background, subtitle or audio layers
                val canNav = layers.filter {
                    // A null id becomes an empty string, so a layer without an id still counts as
                    // navigable unless its type is audio.
                    val id = it.id ?: ""
                    // A null material_type is treated as 0 when compared with the audio type
                    // value.
                    !id.equals("bg") && !id.equals("subtitle") && (it.material_type ?: 0) != MaterialType.AUDIO.value
                }
                // This is -1 when nothing is selected or when the selection is a background,
                // subtitle or audio layer.
                val selectIndex = canNav.indexOfFirst { it.id == selectedLayerId.value }
                // allLayersState is searched first and layersState second, so the selection
                // resolves if it is in either list.
                val selectLayer = allLayersState.value.firstOrNull { it.id == selectedLayerId.value }
                    ?: layersState.value.firstOrNull { it.id == selectedLayerId.value }
                val isLocked = isLayerOrderLocked(selectLayer)
                // With three navigable layers: selection at index 0 disables up only, index 2
                // disables down only, and -1 disables both, since -1 <= 0 and the down check tests
                // -1 explicitly.
                val disableMoveUp = isLocked || selectIndex <= 0
                val disableMoveDown = isLocked || selectIndex == -1 || selectIndex == canNav.lastIndex
                // The first clause of the layers2 filter below is the negation of this test, so no
                // layer lands in both the name list and the drawn list.
                val showNameLayers = allLayersState.value.filter {
                    MaterialType.fromValue(it.material_type) == MaterialType.TEXT && it.textureId() != null
                }
                // In subtitle mode, layers bound to a text annotation are hidden
                val layers2 = allLayersState.value.filter {
                    (MaterialType.fromValue(it.material_type) != MaterialType.TEXT || it.textureId() == null) &&
                        !(isSubtitleMode.value && !it.text_annotation_id.isNullOrBlank())
                }
                // The drag handler reads currentLayer.value, so it sees the latest selected layer
                // even between restarts of its pointerInput block.
                val currentLayer = rememberUpdatedState(selectLayer)

                // The scale is computed but not used
                if (canvasWidth > 0 && canvasHeight > 0 && sourceWidthState.value > 0f && sourceHeightState.value > 0f) {
                    min(sourceWidthState.value / canvasWidth, sourceHeightState.value / canvasHeight)
                }

                // The box is sized in dp from previewWidth and previewHeight. onSizeChanged writes
                // its measured pixel size into the source states, which LayerCanvas also receives.
                BoxWithConstraints(
                    modifier = Modifier
                        .width(previewWidth.dp)
                        .height(previewHeight.dp)
                        .onSizeChanged {
                            sourceWidthState.value = it.width.toFloat()
                            sourceHeightState.value = it.height.toFloat()
                        }
                        .pointerInput(selectedLayerId.value, isEnabled) {
                            detectDragGestures { change, dragAmount ->
                                if (!isEnabled) return@detectDragGestures
                                // Marks the change consumed before the move is applied, so other
                                // handlers can tell this drag has been handled.
                                change.consume()
                                // dragAmount is the pixel offset since the previous drag event,
                                // not since the drag started.
                                agentViewModel.moveLayer(
                                    currentText,
                                    speakers,
                                    selectedLayerId.value,
                                    currentLayer.value,
                                    textValue.value,
                                    dragAmount
                                )
                            }
                        }
                ) {
                    // LayerCanvas gets the filtered layers2 to draw, and the text-bound name
                    // layers separately, along with the move flags computed above.
                    LayerCanvas(
                        density = scrollState,
                        canvasWidth = canvasWidth,
                        canvasHeight = canvasHeight,
                        sourceWidthState = sourceWidthState,
                        sourceHeightState = sourceHeightState,
                        layers = layers2,
                        currentText = currentText,
                        textValue = textValue,
                        speakers = speakers,
                        viewModel = agentViewModel,
                        selectedLayerId = selectedLayerId,
                        nameLayers = showNameLayers,
                        allLayersState = allLayersState,
                        disableMoveUp = disableMoveUp,
                        disableMoveDown = disableMoveDown
                    )
                }

                // The toggle sits at the bottom-right of the preview region. Its size, bottom
                // padding and icon all follow isCompactState, which it flips on click.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = if (isCompactState.value) 6.dp else 0.dp)
                        .size(if (isCompactState.value) 26.dp else 16.dp)
                        .noRippleClickable { isCompactState.value = !isCompactState.value },
                    contentAlignment = Alignment.Center
                ) {
                    // The close icon is shown while compact and the fullscreen icon otherwise.
                    val expandText = if (isCompactState.value) R.drawable.agent_fullscreen_close else R.drawable.agent_fullscreen
                    Image(
                        painter = painterResource(expandText),
                        contentDescription = null,
                        modifier = Modifier.size(if (isCompactState.value) 26.dp else 20.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }

            // The editor panel is only shown outside fullscreen and is at least 400 dp tall.
            if (!isFullscreen) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 400.dp)) {
                    Column(modifier = Modifier) {
                        SubtitleModeSwitch(
                            checked = isSubtitleMode.value,
                            onCheckedChange = { isSubtitleMode.value = it }
                        )
                        // Tabs are matched by textValue.value as the selected id. deletable is
                        // false when only one speaker exists, so the last scene cannot be removed
                        // from here.
                        SpeakerTabs(
                            speakers = speakers,
                            selectedId = textValue.value,
                            onSelect = { agentViewModel.selectScene(it) },
                            onAdd = { agentViewModel.addScene(currentText) },
                            onRename = { agentViewModel.renameScene(currentText, it) },
                            onDelete = { agentViewModel.deleteScene(currentText, it) },
                            deletable = speakers.size > 1
                        )

                        // Outside subtitle mode the view model drives the segment list. In
                        // subtitle mode only the single segment passed in is shown.
                        if (!isSubtitleMode.value) {
                            SegmentList(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp, vertical = 0.dp),
                                viewModel = agentViewModel
                            )
                        } else {
                            // A null segment gives type 0, so it takes the text branch rather than
                            // the audio one.
                            val segType = segment?.type ?: 0
                            // Only type 1 counts as audio. Any other value, for example 0 or 2,
                            // shows the text panel and the avatar/voice bar.
                            val isAudioSegment = segType == 1
                            if (isAudioSegment) {
                                AudioSegmentPanel(
                                    isPlaying = isPlaying.value,
                                    onReplace = { agentViewModel.replaceAudio(currentText, speakers, textValue.value) },
                                    onTogglePlay = { if (segment != null) isPlaying.value = !isPlaying.value },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp)
                                        .noRippleClickable { agentViewModel.onSegmentPanelClick() }
                                )
                            } else {
                                // With no segment, the text is null and the annotations are an
                                // empty list.
                                val textContent = segment?.text?.source_text
                                val annotations: List<ProjectAnnotation> = segment?.text?.annotations ?: emptyList()
                                SegmentTextPanel(
                                    text = textContent,
                                    annotations = annotations,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp, vertical = 4.dp),
                                    onEdit = { agentViewModel.editSegmentText() }
                                )
                            }

                            if (!isAudioSegment) {
                                // Avatar preview: character image first, then the digital human videos
                                val displayUrl = segment?.avatar?.character_info?.display_url
                                    ?: segment?.avatar?.digital_human_alpha?.url?.takeUnless { it.isBlank() }
                                    ?: segment?.avatar?.digital_human?.url
                                // The elvis chain skips only a blank digital_human_alpha url. A
                                // blank character display_url is kept, and this check then turns
                                // it into a null cover. Video URLs are swapped for
                                // MediaTypeChecker's snapshot URL so that an image can be shown.
                                val coverUrl = displayUrl?.takeIf { !it.isBlank() }?.let {
                                    if (MediaTypeChecker.isVideoUrl(it)) {
                                        MediaTypeChecker.snapshotUrl(it)
                                    } else {
                                        it
                                    }
                                }

                                val ttsVoice: ProjectTtsVoice? = segment?.text?.tts_voice
                                // Group title "Female " and title " Warm" trim to "Female-Warm".
                                // Only a title gives just the title. Both blank, or no tts_voice
                                // at all, falls back to the select_voice string.
                                val voiceName = if (ttsVoice != null) {
                                    val groupTitle = ttsVoice.group_title?.trim() ?: ""
                                    val title = ttsVoice.title?.trim() ?: ""
                                    val label = when {
                                        !groupTitle.isBlank() && !title.isBlank() -> "$groupTitle-$title"
                                        !groupTitle.isBlank() -> groupTitle
                                        !title.isBlank() -> title
                                        else -> ""
                                    }
                                    label.takeIf { !it.isBlank() } ?: context.getString(R.string.select_voice)
                                } else {
                                    context.getString(R.string.select_voice)
                                }

                                // The avatar click passes the current segment, which may be null,
                                // to openAvatarPicker. The voice click takes no arguments.
                                SegmentAvatarVoiceBar(
                                    avatarUrl = coverUrl,
                                    voiceName = voiceName,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 24.dp, vertical = 12.dp),
                                    onAvatarClick = { agentViewModel.openAvatarPicker(segment) },
                                    onVoiceClick = { agentViewModel.openVoicePicker() }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
