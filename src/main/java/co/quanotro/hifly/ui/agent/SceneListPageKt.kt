/*
 * Builds the scene editing screen: it reads scene, segment, layer and panel state from a
 * SceneListViewModel bound to the SceneListPage back-stack entry, and sizes the video preview and
 * the bottom panel from the screen, the aspect ratio argument and the project canvas. The preview
 * sits in a Scaffold, and the panel chosen by the view model's panel value is drawn over it,
 * aligned to the bottom. Each panel callback passes the scene id, the segment list and the
 * selected segment id to a view model method. Back press asks whether to save; both answers end in
 * refreshSceneList, and saving first goes through saveSceneName. Small helpers below check text
 * styles, build layer actions and draw a custom switch row.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.rememberMediaPickerLauncher
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.viewmodel.AgentPanel
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.AudioPlayerUtil
import co.quanotro.hifly.utils.ToastThrottle
import co.quanotro.hifly.view.ConfirmDialog
import co.quanotro.hifly.permission.PermissionDialogHost
import co.quanotro.hifly.permission.rememberPermissionDialogState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SceneListScreen(navHostController: NavHostController,
                    sceneId: String,
                    ratio: String){

    // 全局的引用，直接动态跟，这样就不会每次都重新初始化了
    val currentBackStackEntry = navHostController.currentBackStackEntry
    // Looks up the SceneListPage entry again only when the current entry changes;
    // getBackStackEntry throws if that route is not on the back stack.
    val agentScreen = remember(currentBackStackEntry) {
        navHostController.getBackStackEntry("SceneListPage/{ratio}/{projectId}")
    }
    // Binding hiltViewModel to that entry instead of this destination gives this screen the same
    // view model instance that the scene list page uses.
    val agentViewModel: SceneListViewModel = hiltViewModel(agentScreen)
    val sceneList by agentViewModel.scenes.collectAsState()
    // projectSpec is a plain property; its flow is spec.
    val projectSpec = agentViewModel.spec.collectAsState()
    val selectedSceneId = agentViewModel.selectedSceneId.collectAsState()
    // The selection that every layer operation of the view model drives.
    val selectedLayerId by agentViewModel.selectedLayerKey.collectAsState()
    val layerEditMode = agentViewModel.layerEditMode.collectAsState()
    val layers = agentViewModel.layers.collectAsState()
    val editingType by agentViewModel.panel.collectAsState()
    val digitalHuman by agentViewModel.digitalHumanDetail.collectAsState()
    // The selected text annotation's id.
    val selectedAnnotationId by agentViewModel.textStyle.collectAsState()
    // projectId comes from the shared entry's arguments, not from this screen's parameters. It is
    // later passed to saveSceneName as its name argument.
    val projectId = agentScreen.arguments?.getString("projectId")

    // If sceneId matches no scene, the segment list is empty and every segment lookup below gives
    // null.
    val selectedScene = sceneList.firstOrNull { it.id == sceneId }
    val sceneSegmentList = selectedScene?.segments ?: emptyList()

    val pendingSegmentId = agentViewModel.pendingSegmentId.collectAsState()
    val selectedSegmentId = agentViewModel.selectedSegmentId.collectAsState()
    // Null until the view model's selected segment id matches a segment of this scene; each panel
    // tolerates a null segment.
    val selectedSegment = sceneSegmentList.firstOrNull { it.id == selectedSegmentId.value }

    val isAudioPlaying = AudioPlayerUtil.mIsPlay.observeAsState(false)
    val density = LocalDensity.current
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    // 16x9 preview spans the screen minus 48dp and keeps 9/16 of that as height; e.g. a 400dp
    // screen gives 352dp by 198dp. Any other ratio uses a fixed 185dp width with 16/9 height,
    // about 328.9dp.
    val previewWidth = if (ratio == "16x9") (screenWidth - 48.dp).coerceAtLeast(0.dp) else 185.dp
    val previewHeight = if (ratio == "16x9") previewWidth * 0.5625f else previewWidth * 1.7777778f
    // Starts as the portrait preview height, about 328.9dp; it is overwritten below except for a
    // 16x9 preview that is not full screen, which keeps this value.
    var topAreaHeight = 185.dp * 1.7777778f

    // Without a spec the canvas is 1920x1080 for 16x9 and 1080x1920 otherwise. These pixel sizes
    // go to every view model edit that places content.
    val canvasWidth = projectSpec.value?.canvas_width ?: if (ratio == "16x9") 1920 else 1080
    val canvasHeight = projectSpec.value?.canvas_height ?: if (ratio == "16x9") 1080 else 1920

    val offsetX = remember { mutableStateOf(0f) }
    val offsetY = remember { mutableStateOf(0f) }
    val isSaving = remember { mutableStateOf(false) }
    val isPreviewPaused = remember { mutableStateOf(true) }
    var showSaveDialog by remember { mutableStateOf(false) }
    val showVideoSettings = remember { mutableStateOf(false) }
    var isFullScreen by remember { mutableStateOf(false) }

    // Guards the division so a zero canvas height yields ratio 1 rather than infinity.
    val canvasRatio = if (canvasHeight > 0) canvasWidth.toFloat() / canvasHeight else 1f
    val screenHeight = configuration.screenHeightDp.dp

    val isTextMode = editingType == AgentPanel.TEXT
    val isMediaMode = editingType == AgentPanel.MEDIA
    val isBackgroundMode = editingType == AgentPanel.BACKGROUND
    val isSubtitleMode = editingType == AgentPanel.SUBTITLE
    val isLayerMode = editingType == AgentPanel.LAYER
    val isSubtitleFontMode = editingType == AgentPanel.SUBTITLE_FONT
    val isAvatarMode = editingType == AgentPanel.AVATAR
    val isVoiceMode = editingType == AgentPanel.VOICE
    val isTextEditMode = editingType == AgentPanel.TEXT_EDIT
    val isAnimateMode = editingType == AgentPanel.ANIMATE
    val isMaterialsMode = editingType == AgentPanel.MATERIALS

    // True while any editing panel or the video settings sheet is open. This hides the bottom bar
    // and, in full screen, shrinks the video.
    val inAgentInputPanel = editingType != null || showVideoSettings.value

    //图层选择
    val showLayerText = !inAgentInputPanel && !selectedLayerId.isNullOrBlank()

    val showSceneTitle = inAgentInputPanel || isFullScreen
    // The 360dp default is the panel height that the full-screen fit below subtracts. It is
    // replaced afterwards, so the fit always uses 360dp, not the recomputed height.
    var bottomPanelHeight = 360.dp

    val pendingPick = remember { mutableStateOf<Any?>(null) }
    val permissionDialogState = rememberPermissionDialogState()
    val mediaPickerLauncher = rememberMediaPickerLauncher(navHostController) { pendingPick.value = null }

    // Restarts whenever the local pause flag flips, so the view model always holds the preview's
    // latest paused state.
    LaunchedEffect(isPreviewPaused.value) {
        agentViewModel.setPreviewPaused(isPreviewPaused.value)
    }

    // In full screen the video is fitted into the space left above the open panel
    val (videoWidth, videoHeight) = if (isFullScreen) {
        // Fits the canvas into the screen, or into the space above a 360dp panel when one is open.
        // E.g. a 400x800dp screen with ratio 0.5625 and no panel: fitHeight 711.1dp is under 800,
        // so the video is 400 by 711.1dp.
        var fullWidth = screenWidth
        var fullHeight = if (inAgentInputPanel) (screenHeight - bottomPanelHeight).coerceAtLeast(0.dp) else screenHeight
        val fitHeight = fullWidth / canvasRatio
        // With a panel open, the same screen leaves 440dp, while fitHeight 711.1dp is taller;
        // height stays 440dp and width shrinks to 440 times 0.5625, which is 247.5dp.
        if (fitHeight > fullHeight) {
            fullWidth = fullHeight * canvasRatio
        } else {
            fullHeight = fitHeight
        }
        Pair(fullWidth, fullHeight)
    } else {
        Pair(previewWidth, previewHeight)
    }

    // The top area must follow the chosen video size: full screen takes what is left above the
    // panel or the whole screen, and a portrait preview takes the preview height.
    if (isFullScreen && inAgentInputPanel) {
        topAreaHeight = (screenHeight - bottomPanelHeight).coerceAtLeast(0.dp)
    } else if (isFullScreen) {
        topAreaHeight = screenHeight
    } else if (ratio != "16x9") {
        topAreaHeight = videoHeight
    }

    // Full screen with no panel collapses the panel to zero. Outside full screen the panel gets
    // the rest of the screen below the top area, less a 16dp gap; e.g. 800dp minus 328.9dp minus
    // 16dp leaves 455.1dp.
    if (isFullScreen) {
        if (!inAgentInputPanel) {
            bottomPanelHeight = 0.dp
        }
    } else {
        bottomPanelHeight = (screenHeight - topAreaHeight - 16.dp).coerceAtLeast(0.dp)
    }

    // Keyed only on the scene and its segment list. The pending and selected segment ids are read
    // when the effect starts, so a change to them alone does not run it again.
    LaunchedEffect(sceneId, sceneSegmentList) {
        agentViewModel.selectSegment(sceneId, sceneSegmentList, pendingSegmentId.value, selectedSegmentId.value)
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF0B090E))
    ) {
        // The bottom bar is shown only with no panel open, and in full screen only while a layer
        // is selected; otherwise an empty slot keeps the Scaffold without a bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = if (!inAgentInputPanel && (!isFullScreen || showLayerText)) {
                {
                    SceneBottomBar(
                        showLayerText,
                        agentViewModel,
                        layers.value,
                        selectedLayerId,
                        layerEditMode.value,
                        selectedSegment,
                        sceneId,
                        selectedSegmentId.value,
                        sceneSegmentList,
                        context,
                        showVideoSettings
                    )
                }
            } else {
                {}
            }
        ) { innerPadding ->
            ScenePreviewContent(
                innerPadding,
                showSceneTitle,
                projectId,
                context,
                agentViewModel,
                selectedSceneId.value,
                topAreaHeight,
                { showSaveDialog = true },
                isSaving.value,
                isFullScreen,
                { isFullScreen = it },
                canvasWidth,
                canvasHeight,
                videoWidth,
                videoHeight,
                inAgentInputPanel,
                selectedLayerId,
                sceneId,
                selectedSegmentId.value,
                sceneSegmentList,
                layers.value,
                layerEditMode.value,
                isPreviewPaused,
                offsetX,
                offsetY,
                density,
                selectedSegment,
                isAudioPlaying.value
            )
        }

        // Always enabled, so back never leaves the screen directly; it opens the save dialog, and
        // leaving then goes through refreshSceneList.
        BackHandler(enabled = true) {
            showSaveDialog = true
        }

        PermissionDialogHost(permissionDialogState)

        if (showSaveDialog) {
            // Cancel leaves without saving but still refreshes the list. Confirm refreshes only
            // through saveSceneName's success callback, so a failed save keeps the user on this
            // screen.
            ConfirmDialog(
                onDismiss = {
                    showSaveDialog = false
                    refreshSceneList(agentScreen, navHostController)
                },
                onConfirm = {
                    showSaveDialog = false
                    saveSceneName(projectId, context, agentViewModel, isSaving, selectedSceneId) {
                        refreshSceneList(agentScreen, navHostController)
                    }
                },
                title = context.getString(R.string.confirm_save_changes_title),
                content = context.getString(R.string.confirm_save_changes_content),
                cancelText = context.getString(R.string.cancel),
                confirmText = context.getString(R.string.save)
            )
        }

        // Each panel below is drawn only for its own value of the panel state. Because that state
        // holds one value, at most one of these overlays shows at a time.
        if (isLayerMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                LayerPicker(
                    Modifier,
                    bottomPanelHeight,
                    layers.value,
                    selectedSegment?.text?.annotations ?: emptyList(),
                    selectedSegment?.text?.source_text,
                    selectedLayerId,
                    { agentViewModel.closePanel() },
                    { layer -> agentViewModel.selectLayer(layer.id) }
                )
            }
        }

        if (isMediaMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                MediaPanel(
                    Modifier,
                    bottomPanelHeight,
                    { agentViewModel.closePanel() },
                    { request ->
                        pendingPick.value = request
                        // The request is kept in pendingPick before the picker opens; the callback
                        // given to the launcher above clears it.
                        mediaPickerLauncher.launch()
                    },
                    { permissions, onGranted -> permissionDialogState.request(permissions, onGranted) },
                    { layerId, material ->
                        agentViewModel.replaceMedia(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            layerId ?: selectedLayerId, material, canvasWidth, canvasHeight
                        )
                    }
                )
            }
        }

        if (isMaterialsMode) {
            // Finds the annotation of the selected segment whose id equals the value collected
            // from textStyle. Its data seeds the materials panel, or null when nothing matches.
            val annotation = selectedSegment?.text?.annotations?.firstOrNull { it.id == selectedAnnotationId }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                MaterialsPanel(
                    Modifier,
                    bottomPanelHeight,
                    annotation?.data,
                    { agentViewModel.closePanel() },
                    { request ->
                        pendingPick.value = request
                        mediaPickerLauncher.launch()
                    },
                    { permissions, onGranted -> permissionDialogState.request(permissions, onGranted) },
                    { layerId, material ->
                        agentViewModel.replaceMaterial(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            layerId, material, canvasWidth, canvasHeight
                        )
                    },
                    { annotationId ->
                        agentViewModel.removeAnnotationMaterial(sceneId, sceneSegmentList, selectedSegmentId.value, annotationId)
                    },
                    { material ->
                        agentViewModel.addAnnotationMaterial(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            material, canvasWidth, canvasHeight
                        )
                    }
                )
            }
        }

        if (isBackgroundMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                BackgroundPanel(
                    Modifier,
                    bottomPanelHeight,
                    { agentViewModel.closePanel() },
                    { request ->
                        pendingPick.value = request
                        mediaPickerLauncher.launch()
                    },
                    { permissions, onGranted -> permissionDialogState.request(permissions, onGranted) },
                    { background, type ->
                        agentViewModel.changeBackground(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            background, type, canvasWidth, canvasHeight
                        )
                    }
                )
            }
        }

        if (isAnimateMode) {
            // The animate panel starts from the transition_in type of the patch whose id is the
            // selected layer, or null when there is no such patch or transition.
            val transitionType = selectedSegment?.patches
                ?.firstOrNull { it.id == selectedLayerId }
                ?.transition_in
                ?.type
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                AnimatePanel(
                    Modifier,
                    bottomPanelHeight,
                    transitionType,
                    { type -> agentViewModel.setTransition(type) },
                    { agentViewModel.closePanel() }
                )
            }
        }

        if (isSubtitleMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // A colour pair turns the subtitle on in those colours; the remove cell (nulls)
                // turns it off.
                SubtitlePicker(
                    Modifier,
                    bottomPanelHeight,
                    { agentViewModel.closePanel() },
                    { color, outlineColor ->
                        agentViewModel.updateSubtitle(sceneId, sceneSegmentList, selectedSegmentId.value, color, outlineColor)
                    }
                )
            }
        }

        if (isTextMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                TextPanel(
                    Modifier,
                    bottomPanelHeight,
                    { agentViewModel.closePanel() },
                    { text ->
                        agentViewModel.addTextLayer(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            text, canvasWidth, canvasHeight
                        )
                    },
                    { style ->
                        agentViewModel.addStyledTextLayer(
                            sceneId, sceneSegmentList, selectedSegmentId.value,
                            style, canvasWidth, canvasHeight
                        )
                    }
                )
            }
        }

        //字幕样式
        if (isSubtitleFontMode) {
            // The id "subtitle" is not a patch: it selects the segment's own ass_style instead of
            // a layer's. Any other id reads the style of the matching patch's text.
            val layer = selectedSegment?.patches?.firstOrNull { it.id == selectedLayerId }
            var assStyle = layer?.text?.ass_style
            if (selectedLayerId == "subtitle") {
                assStyle = selectedSegment?.ass_style
            }
            // Text editing is allowed only for a real layer id that is not "subtitle" and whose
            // material type is TEXT. The panel receives the negation of hasTextStyle, so a layer
            // with a named style gets false.
            val isTextLayer = selectedLayerId != null && selectedLayerId != "subtitle" &&
                MaterialType.fromValue(layer?.material_type) == MaterialType.TEXT
            val layerText = layer?.text?.text ?: ""
            val hasStyle = hasTextStyle(layer)
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                SubtitleFontPanel(
                    Modifier,
                    bottomPanelHeight,
                    assStyle,
                    isTextLayer,
                    !hasStyle,
                    layerText,
                    { text ->
                        agentViewModel.updateLayerText(
                            isTextLayer, sceneId, sceneSegmentList, selectedSegmentId.value, selectedLayerId, text
                        )
                    },
                    { agentViewModel.closePanel() },
                    { style ->
                        agentViewModel.updateAssStyle(
                            sceneId, sceneSegmentList, assStyle, selectedSegment,
                            selectedSegmentId.value, selectedLayerId, style
                        )
                    }
                )
            }
        }

        if (isAvatarMode) {
            val digitalHumanId = selectedSegment?.avatar?.digital_human_id
            val character = selectedSegment?.avatar?.character
            // Driving counts as disabled only when the avatar explicitly says true; a missing
            // avatar or a null flag gives false.
            val disableDriving = selectedSegment?.avatar?.disable_driving == true
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                AvatarPanel(
                    Modifier,
                    bottomPanelHeight,
                    digitalHumanId,
                    character,
                    digitalHuman,
                    disableDriving,
                    { agentViewModel.closePanel() },
                    { humanId, humanCharacter, detail ->
                        agentViewModel.changeAvatar(
                            sceneId, sceneSegmentList, selectedSegmentId.value, humanId, humanCharacter, detail
                        )
                    },
                    { disabled ->
                        agentViewModel.setAvatarDrivingDisabled(sceneId, sceneSegmentList, selectedSegmentId.value, disabled)
                    },
                    { humanCharacter ->
                        agentViewModel.changeAvatarCharacter(sceneId, sceneSegmentList, selectedSegmentId.value, humanCharacter)
                    },
                    { humanId, humanCharacter, onLoaded ->
                        agentViewModel.loadDigitalHuman(humanId, humanCharacter, onLoaded)
                    },
                    { agentViewModel.removeAvatar(sceneId, sceneSegmentList, selectedSegmentId.value) }
                )
            }
        }

        if (isVoiceMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                VoicePanel(
                    Modifier,
                    bottomPanelHeight,
                    selectedSegment?.text?.tts_voice,
                    { agentViewModel.closePanel() },
                    { request ->
                        pendingPick.value = request
                        mediaPickerLauncher.launch()
                    },
                    { voice, speed ->
                        agentViewModel.changeVoice(sceneId, sceneSegmentList, selectedSegmentId.value, voice, speed)
                    }
                )
            }
        }

        if (isTextEditMode) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                TextEditPanel(
                    Modifier,
                    selectedSegment?.text?.source_text,
                    selectedSegment?.text?.tts_voice,
                    selectedSegment?.type,
                    selectedSegment?.audio,
                    { agentViewModel.closePanel() },
                    { request ->
                        pendingPick.value = request
                        mediaPickerLauncher.launch()
                    },
                    { permissions, onGranted -> permissionDialogState.request(permissions, onGranted) },
                    { text ->
                        agentViewModel.updateSourceText(sceneId, sceneSegmentList, selectedSegmentId.value, text)
                    },
                    { audio ->
                        agentViewModel.updateAudio(sceneId, sceneSegmentList, selectedSegmentId.value, audio)
                    },
                    { type ->
                        agentViewModel.updateSegmentType(sceneId, sceneSegmentList, selectedSegmentId.value, type)
                    }
                )
            }
        }

        // Loop and mute are read from the selected layer's video style in the layers list and
        // default to false. Note that the view model calls here take the segment id before the
        // segment list, unlike the panels above.
        if (showVideoSettings.value) {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val layer = layers.value.firstOrNull { it.id == selectedLayerId }
            val videoStyle = layer?.video?.style
            val isLoop = videoStyle?.loop == true
            val isMute = videoStyle?.mute == true
            ModalBottomSheet(
                onDismissRequest = { showVideoSettings.value = false },
                sheetState = sheetState,
                containerColor = Color.Transparent,
                tonalElevation = 0.dp,
                dragHandle = null
            ) {
                VideoSettingsContent(
                    isLoop,
                    isMute,
                    { checked ->
                        agentViewModel.setVideoLoop(
                            sceneId, selectedSegmentId.value, sceneSegmentList, selectedLayerId, checked
                        )
                    },
                    { checked ->
                        agentViewModel.setVideoMute(
                            sceneId, selectedSegmentId.value, sceneSegmentList, selectedLayerId, checked
                        )
                    }
                )
            }
        }
    }
}

/**
 * Returns true only for a layer whose material type resolves to TEXT and whose text style has a
 * non-blank style_name or a non-blank extra_style styleName. A null layer, another material type
 * or missing style data gives false.
 */
fun hasTextStyle(layer: ProjectLayer?): Boolean {
    val text = layer ?: return false
    if (MaterialType.fromValue(text.material_type) != MaterialType.TEXT) {
        return false
    }
    val textInfo = text.text
    val style = textInfo?.style
    return !style?.style_name.isNullOrBlank() || !style?.extra_style?.styleName.isNullOrBlank()
}

/**
 * Resolves the label resource to a string with the given context and appends one LayerEditAction
 * to the caller's list. It is enabled and not active by default.
 */
fun addButton(
    actions: MutableList<LayerEditAction>,
    context: Context,
    labelRes: Int,
    iconRes: Int,
    enabled: Boolean = true,
    active: Boolean = false,
    onClick: () -> Unit
) {
    val label = context.getString(labelRes)
    actions.add(LayerEditAction(label, iconRes, enabled, active, onClick))
}

/**
 * Sets the "refresh_scene_list" flag on the entry's own saved state, then pops everything above
 * that entry. The pop is not inclusive, so the entry stays and can read the flag when it is shown
 * again.
 */
fun refreshSceneList(entry: NavBackStackEntry, navHostController: NavHostController) {
    entry.savedStateHandle.set("refresh_scene_list", true)
    navHostController.popBackStack(entry.destination.id, false)
}

/**
 * A null or blank name shows a throttled error toast and nothing is saved. Otherwise renameEnabled
 * acts as an in-progress flag: a call made while it is true does nothing, so repeated taps cannot
 * start a second save.
 */
fun saveSceneName(
    initialName: String?,
    contextRef: Context,
    viewModel: SceneListViewModel,
    renameEnabled: MutableState<Boolean>,
    selectedSceneId: State<String?>,
    onRenameMode: () -> Unit
) {
    val name = initialName.takeIf { !it.isNullOrBlank() }
    if (name == null) {
        ToastThrottle.showThrottled(contextRef, contextRef.getString(R.string.response_error))
    } else if (!renameEnabled.value) {
        renameEnabled.value = true
        // Sets the flag before saving, and both outcomes clear it again. The first callback shows
        // an error toast, and the second runs onRenameMode, which the screen uses to refresh the
        // scene list.
        viewModel.saveScene(
            name,
            selectedSceneId.value,
            {
                renameEnabled.value = false
                ToastThrottle.showThrottled(contextRef, contextRef.getString(R.string.response_error))
            },
            {
                renameEnabled.value = false
                onRenameMode()
            }
        )
    }
}

/**
 * A 48dp high rounded row with the title on the left and a SettingSwitch on the right, pushed to
 * opposite ends by SpaceBetween.
 */
@Composable
fun SettingSwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(Color(0xFF2F3034), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color.White.copy(alpha = 0.87f),
            fontSize = 13.sp,
            fontWeight = FontWeight(500),
            lineHeight = 18.sp
        )
        SettingSwitch(checked, onCheckedChange)
    }
}

/**
 * A 48dp tap target that reports the opposite of checked on click. The switch does not change its
 * own state, so the caller must pass the new value back in.
 */
@Composable
fun SettingSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val trackColor = if (checked) Color(0xFF6E5BFF) else Color.White.copy(alpha = 0.2f)
    Box(
        modifier = Modifier
            .size(48.dp)
            .clickable { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .width(40.dp)
                .height(20.dp)
                .background(trackColor, RoundedCornerShape(80.dp))
                .padding(2.dp)
        )
        // The thumb aligns to the box edge and is pulled 6dp inward. The 40dp track leaves 4dp on
        // each side of the 48dp box, so the 16dp thumb sits 2dp inside the track at either end.
        Box(
            Modifier
                .size(16.dp)
                .align(if (checked) Alignment.CenterEnd else Alignment.CenterStart)
                .offset(x = if (!checked) 6.dp else (-6).dp)
                .background(Color.White, CircleShape)
        )
    }
}
