package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.utils.ToastThrottle
import com.btpj.wanandroid.ext.clickableNoRipple
import co.quanotro.hifly.App
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.withContext
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig

/**
 * The project overview (route SceneListPage/{ratio}/{projectId}): the project's title, its ratio,
 * "add scene", "smart packaging" and one card per scene. A card opens the scene editor; its menu
 * copies, inserts or deletes scenes and saves the project. The scene editor shares this page's
 * view model and asks it to reload on its way back.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun AgentScreen(
    navController: NavHostController,
    initialRatio: String?,
    initialProjectId: String?,
    viewModel: SceneListViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val ratio = initialRatio ?: "9x16"
    val projectId = initialProjectId
    val entry = remember(navController) { navController.currentBackStackEntry }

    // The first load, and the view event with where the project was opened from.
    LaunchedEffect(projectId) {
        ProjectNavigationCoroutine(projectId, viewModel, context).invoke(this)
    }
    LaunchedEffect(projectId) {
        val source = navController.previousBackStackEntry?.savedStateHandle?.get<String>("analytics_project_source")
        ProjectViewTrackingCoroutine(projectId, source, ratio).invoke(this)
    }
    // The scene editor sets this flag when it pops back here; the overview then reloads.
    val refreshFlag = remember(entry) {
        entry?.savedStateHandle?.getStateFlow("refresh_scene_list", false)
    }?.collectAsState() ?: remember { mutableStateOf(false) }
    LaunchedEffect(refreshFlag.value) {
        ProjectRefreshCoroutine(projectId, viewModel, entry, refreshFlag, context).invoke(this)
    }

    val scenesState = viewModel.scenes.collectAsState()
    val spec by viewModel.spec.collectAsState()
    val selectedSceneId by viewModel.selectedSceneId.collectAsState()
    val projectName = viewModel.title.collectAsState()

    // The title shown and edited: it follows the project's name unless the rename dialog is open.
    val editName = remember { mutableStateOf("") }
    val isEditName = remember { mutableStateOf(false) }
    LaunchedEffect(isEditName.value, projectName.value) {
        SyncEditNameEffect(isEditName, projectName, editName).invoke(this)
    }

    // Smart packaging: the picker's flag, its loading flag, the styles and the chosen style.
    val showSmartPackPicker = remember { mutableStateOf<Any?>(false) }
    val smartPackListLoading = remember { mutableStateOf<Any?>(false) }
    val smartPackStyles = remember { mutableStateOf<Any?>(emptyList<DecorationStyleItem>()) }
    val selectedStyleId = remember { mutableStateOf<Any?>(null) }
    // The scene whose menu is open, the scene whose music is being picked, a save in progress.
    val menuIndexState = remember { mutableStateOf<Int?>(null) }
    val bgmSceneIdState = remember { mutableStateOf<String?>(null) }
    val sendingState = remember { mutableStateOf(false) }

    // The smart-packaging task and the generate submit.
    val smartPackStarting = remember { mutableStateOf(false) }
    val smartPackPolling = remember { mutableStateOf(false) }
    val packTaskId = remember { mutableStateOf<String?>(null) }
    // The task is polled on the main thread: it shows toasts and sets the view model's state.
    LaunchedEffect(packTaskId.value) { withContext(AndroidUiDispatcher.Main) { smartPackPollingCoroutine(context, viewModel, packTaskId, smartPackPolling) } }
    val consentConfig = rememberBiometricConsentConfig()
    val generateLoading = remember { mutableStateOf(false) }
    val generateSubmitting = remember { mutableStateOf(false) }
    val generateMode = remember { mutableStateOf("default") }
    val generatedCreation = remember { mutableStateOf<Any?>(null) }
    val projectSource = remember(navController) { navController.previousBackStackEntry?.savedStateHandle?.get<String>("analytics_project_source") ?: "project" }

    val selectedIndex = scenesState.value.indexOfFirst { it.id == selectedSceneId }
    val ratioLabel = if (ratio == "16x9") "16:9" else "9:16"

    Scaffold(
        containerColor = Color(0xFFF5F5F7),
        topBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .height(48.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_back),
                    contentDescription = stringResource(R.string.back),
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 16.dp)
                        .size(24.dp)
                        .clickableNoRipple { navController.popBackStack() }
                )
                Text(
                    text = stringResource(R.string.current_project),
                    color = Color.Black.copy(alpha = 0.87f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
        ,
        bottomBar = {
            GenerateBar(generateSubmitting.value) {
                // The generate submit runs behind the biometric consent for generation.
                consentConfig.runOrRequest(
                    BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "agent_create", "generate_click", "image_video_voice", "submit_generate"),
                    GenerateSubmitAction(projectId, context, projectSource, viewModel, generateLoading, generateSubmitting, scenesState,
                        Regex("[A-Za-z0-9]+"), Regex("[\\u4e00-\\u9fa5]"), generateMode, generatedCreation)
                )
            }
        }
    ) { padding ->
        val body = AgentBodyContent(
            scenesState, selectedIndex, spec?.bgm, navController, ratio, viewModel, projectId,
            editName, context, isEditName, ratioLabel, scope, ratio == "16x9",
            showSmartPackPicker, smartPackListLoading, smartPackStyles, selectedStyleId,
            menuIndexState, bgmSceneIdState, sendingState
        )
        body(padding)
    }

    if (showSmartPackPicker.value == true) {
        @Suppress("UNCHECKED_CAST")
        SmartPackPicker(
            projectId, context, scope, viewModel, ratio == "16x9",
            showSmartPackPicker as MutableState<Boolean>, smartPackListLoading as MutableState<Boolean>,
            smartPackStyles as MutableState<List<DecorationStyleItem>>, selectedStyleId as MutableState<String?>,
            smartPackStarting, smartPackPolling, packTaskId
        )
    }
    if (smartPackPolling.value) SmartPackProgress()
    BiometricConsentDialog(consentConfig)
    if (generatedCreation.value != null) {
        GenerateDoneDialog(onDismiss = { generatedCreation.value = null }) {
            generatedCreation.value = null
            // The works tab of the main page lists the new video.
            App.appViewModel.setCurrentNavigationIndex(1)
            navController.popBackStack(PageRoutes.MAIN, false)
        }
    }

    // The music of the scene whose card's music line was tapped.
    val bgmSceneId = bgmSceneIdState.value
    if (bgmSceneId != null) {
        ModalBottomSheet(
            onDismissRequest = { bgmSceneIdState.value = null },
            containerColor = Color.Transparent,
            dragHandle = null
        ) {
            AudioLibraryContent(viewModel, bgmSceneId) { bgmSceneIdState.value = null }
        }
    }

    if (isEditName.value) {
        RenameProjectDialog(
            name = editName.value,
            onNameChange = { editName.value = it },
            onDismiss = { isEditName.value = false },
            onConfirm = {
                val name = editName.value.trim()
                if (name.isEmpty()) {
                    ToastThrottle.showThrottled(context, context.getString(R.string.project_name_empty))
                } else if (SensitiveWordChecker.checkSensitiveWords(context, SensitiveInput(context.getString(R.string.project_name), name))) {
                    isEditName.value = false
                    viewModel.setTitle(name)
                    if (!projectId.isNullOrBlank()) {
                        viewModel.submitProjectUpdate(
                            projectId, name,
                            { ToastThrottle.showThrottled(context, context.getString(R.string.response_error)) },
                            { ToastThrottle.showThrottled(context, context.getString(R.string.scene_saved_hint)) }
                        )
                    }
                }
            }
        )
    }
}

/** The project's new name, checked for sensitive words before it is saved. */
@Composable
private fun RenameProjectDialog(name: String, onNameChange: (String) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.edit_project_name)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = onNameChange,
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("project_name_field")
            )
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        containerColor = Color.White,
        modifier = Modifier.background(Color.Transparent),
        // Sized by its content: a window of the platform's width is measured at two widths, and the
        // text field's layout asks for yet another pass.
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}
