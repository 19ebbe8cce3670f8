/*
 * Builds the Compose screen for a flow driven by the view model's currentStep (1, 2 or 3), with a
 * top bar, a bottom action bar whose buttons depend on the step, and a set of dialogs shown by
 * local flags. LiveV2Screen collects LiveV2UiState from the view model and forwards most button
 * taps to it. Choosing material goes through the top-level helpers. onSourceSelected picks between
 * the upload tip and the shooting tutorial, onPermissionResultConfirm resumes after the tutorial,
 * checkPermissionsAndLaunch requests missing runtime permissions, and launchCapture opens the
 * Matisse video picker or the multimedia recorder. pendingInputMode and permissionInputMode carry
 * the chosen input mode across the dialogs and the system permission prompt.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice
import co.quanotro.hifly.utils.MultimediaImageEngine
import co.quanotro.hifly.utils.ToastThrottle
import com.priromex.multimedia.settings.GlobalSetting
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType
import java.util.ArrayList

/**
 * Shared by the top bar, bottom bar and scaffold container so the whole page has one dark
 * backdrop.
 */
val ScreenBackground = Color(0xFF08060C)

/**
 * Shows the back arrow, the title and, only when onTutorialClick is non-null, a tutorial link on
 * the right; LiveV2Screen passes that callback only on step 1.
 */
@Composable
fun TopBar(onBack: () -> Unit, onTutorialClick: (() -> Unit)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScreenBackground)
            .statusBarsPadding()
            .height(54.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            modifier = Modifier.size(28.dp).clickable(onClick = onBack),
            tint = Color.White
        )
        // Weight 1 makes the title fill the width left over by the arrow and the right-hand item,
        // so its text is centered within that leftover width.
        Text(
            "实景口播2.0",
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        if (onTutorialClick != null) {
            Text(
                "拍摄教程",
                modifier = Modifier.clickable(onClick = onTutorialClick),
                color = Color.White,
                fontSize = 15.sp
            )
        } else {
            // Keeps the title centered when no tutorial entry is shown
            Spacer(Modifier.width(72.dp))
        }
    }
}

/**
 * Fills its parent with a 65% black overlay and shows a spinner above the given text.
 */
@Composable
fun HintBanner(text: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.65f)),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = Color(0xFF8B36FF),
                strokeWidth = 3.dp
            )
            Spacer(Modifier.height(14.dp))
            Text(text, color = Color.White, fontSize = 14.sp)
        }
    }
}

/**
 * Which callback a button fires depends on currentStep. On step 1 the outlined button fires
 * onSubmitModeChoice, and the filled one fires onReplaceMaterial once material exists, otherwise
 * onUploadMaterial. On step 3 one full-width button fires onReplaceMaterial. Any other step shows
 * an outlined button wired to onStartRecord beside a filled one wired to onReplaceMaterial.
 */
@Composable
fun BottomActionBar(
    state: LiveV2UiState,
    onSubmitModeChoice: () -> Unit,
    onUploadMaterial: () -> Unit,
    onStartRecord: () -> Unit,
    onReplaceMaterial: () -> Unit
) {
    // The label follows the step and its sub-state; for example, step 1 with hasMaterial true
    // gives "下一步", and step 2 with route Original gives "确认修改".
    val buttonLabel = when (state.currentStep) {
        1 -> if (state.hasMaterial) "下一步" else "开始录制"
        2 -> if (state.route == LiveV2Route.Original) "确认修改" else "确认脚本"
        else -> "生成成片"
    }
    // Only the filled button uses this flag. For example, step 1 with material, route null and
    // isUploading false is disabled until a route is chosen, while step 1 without material needs
    // only isUploading false.
    val enabled = when (state.currentStep) {
        1 -> !state.isUploading && (if (state.hasMaterial) state.route != null else true)
        2 -> when (state.route) {
            // The Original route waits for the recognition status to reach Ready; any other status
            // keeps the button disabled.
            LiveV2Route.Original -> state.asrStatus == LiveV2AsrStatus.Ready
            LiveV2Route.AiRedub -> state.scriptText.trim().isNotBlank()
            // With no route chosen, step 2 cannot advance.
            null -> false
        }
        else -> !state.isSubmitting
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ScreenBackground)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (state.currentStep) {
            1 -> {
                // This button is always enabled, even while an upload is running, so the user can
                // restart material selection at any time.
                showOutlinedButton(
                    text = if (state.hasMaterial) "重新上传" else "上传素材",
                    onClick = onSubmitModeChoice,
                    modifier = Modifier.weight(1f),
                    enabled = true
                )
                Spacer(Modifier.size(12.dp))
                showTextButton(
                    text = buttonLabel,
                    onClick = if (state.hasMaterial) onReplaceMaterial else onUploadMaterial,
                    modifier = Modifier.weight(1f),
                    enabled = enabled
                )
            }
            3 -> {
                showTextButton(
                    text = buttonLabel,
                    onClick = onReplaceMaterial,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled
                )
            }
            else -> {
                showOutlinedButton(
                    text = "上一步",
                    onClick = onStartRecord,
                    modifier = Modifier.weight(1f),
                    enabled = true
                )
                Spacer(Modifier.size(12.dp))
                showTextButton(
                    text = buttonLabel,
                    onClick = onReplaceMaterial,
                    modifier = Modifier.weight(1f),
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Holds the screen-level dialog flags and activity-result launchers, and wires them to the view
 * model and the top-level helpers below.
 */
@Composable
fun LiveV2Screen(
    navHostController: NavHostController,
    viewModel: LiveV2ViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state = viewModel.uiState2.collectAsState()
    // Holds the app-wide GlobalSetting, which may still be null; launchCapture checks it before
    // recording.
    val multimediaSetting = App.appViewModel.pendingIntentFlow.collectAsState()

    // These flags use remember, not rememberSaveable, so a recreated screen starts with every
    // dialog closed and no pending mode.
    val pendingInputMode = remember { mutableStateOf<LiveV2InputMode?>(null) }
    val showTutorial = remember { mutableStateOf(false) }
    val tutorialFromTopBar = remember { mutableStateOf(false) }
    val showUploadTip = remember { mutableStateOf(false) }
    val pendingScriptSource = remember { mutableStateOf<LiveV2ScriptSource?>(null) }
    val showVoicePicker = remember { mutableStateOf(false) }
    val noticeMessage = remember { mutableStateOf<String?>(null) }
    val showSubmitModeChoice = remember { mutableStateOf(false) }
    val permissionInputMode = remember { mutableStateOf<LiveV2InputMode?>(null) }
    val trimDialogVisible = remember { mutableStateOf(false) }

    // Remembered so that recompositions reuse one picker configuration that allows a single video.
    val matisse = remember {
        Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.VideoOnly)
    }

    val pickerLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        viewModel.onMaterialPicked(result)
    }

    // Receives the recorder's result; launchCapture starts the recorder through this launcher via
    // GlobalSetting.forResult.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onRecordResult(result)
    }

    // Closes the in-screen notice dialog before passing the settings result and context to the
    // view model.
    val noticeLauncher = rememberLauncherForActivityResult(LiveV2SettingsContract()) { result ->
        noticeMessage.value = null
        viewModel.onNoticeResult(context, result)
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val mode = permissionInputMode.value
        permissionInputMode.value = null
        // Capture starts only when every permission in this request came back granted.
        if (mode != null && result.values.all { it }) {
            launchCapture(pickerLauncher, matisse, context, cameraLauncher, multimediaSetting, mode)
        }
    }

    // One session a visit: the flag is saved with this page's back stack entry, so coming back
    // from a page opened on top of it (the voice clone) starts no new session.
    val entered = rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect(Unit) runs each time the screen enters composition; the saved flag limits
    // recordLiveEnter to the first run.
    LaunchedEffect(Unit) {
        if (!entered.value) {
            entered.value = true
            recordLiveEnter()
        }
    }

    // Keyed on notice, so it runs again whenever the value changes; a null value shows nothing.
    LaunchedEffect(state.value.notice) {
        val message = state.value.notice
        if (message != null) {
            ToastThrottle.showThrottled(context, message)
            // Asks the view model to clear the message once it has been toasted.
            viewModel.clearToastMessage()
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground),
        topBar = {
            TopBar(
                onBack = { navHostController.popBackStack() },
                onTutorialClick = if (state.value.currentStep == 1) {
                    {
                        // Opened from the top bar, the tutorial carries no pending mode, so
                        // confirming it in onPermissionResultConfirm launches no capture.
                        pendingInputMode.value = null
                        tutorialFromTopBar.value = true
                        showTutorial.value = true
                    }
                } else {
                    null
                }
            )
        },
        bottomBar = {
            BottomActionBar(
                state = state.value,
                onSubmitModeChoice = {
                    onSourceSelected(
                        pendingInputMode, showUploadTip, permissionLauncher, context, pickerLauncher, matisse,
                        cameraLauncher, multimediaSetting, permissionInputMode, tutorialFromTopBar, showTutorial,
                        LiveV2InputMode.Upload
                    )
                },
                onUploadMaterial = {
                    onSourceSelected(
                        pendingInputMode, showUploadTip, permissionLauncher, context, pickerLauncher, matisse,
                        cameraLauncher, multimediaSetting, permissionInputMode, tutorialFromTopBar, showTutorial,
                        LiveV2InputMode.Record
                    )
                },
                onStartRecord = { viewModel.previousStep() },
                onReplaceMaterial = {
                    if (state.value.currentStep == 3) {
                        // On step 3 the forward button asks how to submit instead of moving to
                        // another step.
                        showSubmitModeChoice.value = true
                    } else {
                        // nextStep gets a callback that opens the edit-ratio dialog below when
                        // invoked.
                        viewModel.nextStep { trimDialogVisible.value = true }
                    }
                }
            )
        },
        containerColor = ScreenBackground
    ) { innerPadding ->
        LiveV2Content(
            state = state.value,
            viewModel = viewModel,
            modifier = Modifier.padding(innerPadding),
            onSelectSource = { mode ->
                onSourceSelected(
                    pendingInputMode, showUploadTip, permissionLauncher, context, pickerLauncher, matisse,
                    cameraLauncher, multimediaSetting, permissionInputMode, tutorialFromTopBar, showTutorial, mode
                )
            },
            onSwitchScriptSource = { source -> pendingScriptSource.value = source },
            onOpenVoicePicker = { showVoicePicker.value = true },
            onShowNotice = { message -> noticeMessage.value = message }
        )
    }

    if (showTutorial.value) {
        // The second and third callbacks differ only in the neverPrompt flag passed to
        // onPermissionResultConfirm.
        LiveV2TutorialDialog(
            tutorialFromTopBar.value,
            {
                showTutorial.value = false
                // Dismissing drops the pending mode, so no picker or recorder opens.
                pendingInputMode.value = null
            },
            {
                onPermissionResultConfirm(
                    showTutorial, pendingInputMode, showUploadTip, permissionLauncher, context, pickerLauncher,
                    matisse, cameraLauncher, multimediaSetting, permissionInputMode, false
                )
            },
            {
                onPermissionResultConfirm(
                    showTutorial, pendingInputMode, showUploadTip, permissionLauncher, context, pickerLauncher,
                    matisse, cameraLauncher, multimediaSetting, permissionInputMode, true
                )
            }
        )
    }

    if (showUploadTip.value) {
        LiveV2UploadTipDialog(
            {
                showUploadTip.value = false
                // Cancelling the upload tip ends the flow without a permission request.
                pendingInputMode.value = null
            },
            {
                showUploadTip.value = false
                // Confirming the tip is the only path in this screen from the upload tip to the
                // storage permission check and the video picker.
                checkPermissionsAndLaunch(
                    permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, multimediaSetting,
                    permissionInputMode, LiveV2InputMode.Upload
                )
            }
        )
    }

    // Read into a local so the confirm lambda applies the source that opened this dialog.
    val scriptSource = pendingScriptSource.value
    if (scriptSource != null) {
        LiveV2ScriptSourceDialog(
            { pendingScriptSource.value = null },
            {
                // The source is applied only on confirm; dismissing leaves the current script
                // source unchanged.
                viewModel.setScriptSource(scriptSource)
                pendingScriptSource.value = null
            }
        )
    }

    if (showVoicePicker.value) {
        val voiceGroups = state.value.voiceGroups
        val voices = state.value.voices
        val loadingVoiceGroupIds = state.value.voiceGroupLoadingIds
        val selectedVoice: LiveV2Voice? = state.value.selectedVoice
        // The view model supplies groups, voices and the ids of groups still loading; expanding a
        // group calls loadVoiceGroupVoices.
        LiveV2VoicePickerDialog(
            voiceGroups,
            voices,
            loadingVoiceGroupIds,
            selectedVoice,
            { showVoicePicker.value = false },
            { navHostController.navigate("VoiceClonePage//") },
            viewModel::loadVoiceGroupVoices,
            { voice: LiveV2Voice ->
                viewModel.selectVoice(voice)
                // Choosing a voice both applies it and closes the picker.
                showVoicePicker.value = false
            }
        )
    }

    val notice = noticeMessage.value
    if (notice != null) {
        // Confirming launches the settings contract with no input; its result comes back through
        // noticeLauncher.
        LiveV2NoticeDialog(
            notice,
            { noticeMessage.value = null },
            { noticeLauncher.launch(null) }
        )
    }

    // Shown for as long as submitSucceeded stays true; both callbacks call reset.
    if (state.value.submitSucceeded) {
        // Credits come from the view model's userInfo, not from the collected state.
        val totalCredits = viewModel.userInfo.totalCredits
        val route = state.value.route
        val title = state.value.model.title
        LiveV2SubmitSuccessDialog(
            totalCredits,
            route,
            title,
            viewModel::reset,
            {
                viewModel.reset()
                // "去作品管理查看": the main screen opens on its works tab (作品管理).
                App.appViewModel.setCurrentNavigationIndex(1)
                // The index is set before popping so the previous screen shows that tab when it
                // resumes.
                navHostController.popBackStack()
            }
        )
    }

    // Many sentences were edited: step 3 opens only when the user confirms.
    if (trimDialogVisible.value) {
        LiveV2EditRatioDialog(
            state.value.changedSentenceCount,
            { trimDialogVisible.value = false },
            {
                trimDialogVisible.value = false
                // Confirming here sets step 3 directly instead of calling nextStep again.
                viewModel.setStep(3)
            }
        )
    }

    if (showSubmitModeChoice.value) {
        LiveV2SubmitModeDialog(
            { showSubmitModeChoice.value = false },
            {
                showSubmitModeChoice.value = false
                // The two choices differ only in the flag passed to submit.
                viewModel.submit(false)
            },
            {
                showSubmitModeChoice.value = false
                viewModel.submit(true)
            }
        )
    }
}

/**
 * Runs when the tutorial is confirmed. It can save the never-prompt choice, closes the tutorial,
 * and then continues with whatever input mode was pending. In the callers shown, only Record or
 * null is ever pending here, because onSourceSelected sends Upload straight to the upload tip.
 */
fun onPermissionResultConfirm(
    showTutorial: MutableState<Boolean>,
    pendingInputMode: MutableState<LiveV2InputMode?>,
    showUploadTip: MutableState<Boolean>,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    matisse: Matisse,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    cameraState: State<GlobalSetting?>,
    permissionInputMode: MutableState<LiveV2InputMode?>,
    neverPrompt: Boolean
) {
    if (neverPrompt) {
        // onSourceSelected reads this key, so later Record taps skip the tutorial.
        LiveV2MmkvHolder.getMmkv().putBoolean("shoot_tutorial_never_prompt", true)
    }
    showTutorial.value = false
    // The pending mode is consumed before dispatch, so a second confirm cannot launch twice.
    val mode = pendingInputMode.value
    pendingInputMode.value = null
    when (mode) {
        // A null mode means the tutorial was opened from the top bar or was already handled, so
        // nothing follows.
        null -> Unit
        LiveV2InputMode.Upload -> showUploadTip.value = true
        LiveV2InputMode.Record -> checkPermissionsAndLaunch(
            permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, cameraState,
            permissionInputMode, LiveV2InputMode.Record
        )
    }
}

/**
 * Opens the picker or the recorder for the given mode. Callers have already made sure that the
 * needed permissions are granted.
 */
fun launchCapture(
    pickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    matisse: Matisse,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    cameraState: State<GlobalSetting?>,
    mode: LiveV2InputMode
) {
    when (mode) {
        // Opens the Matisse picker configured for one video; its result goes to onMaterialPicked.
        LiveV2InputMode.Upload -> pickerLauncher.launch(matisse)
        LiveV2InputMode.Record -> {
            val globalSetting = cameraState.value
            // The recorder needs the app-wide GlobalSetting; while it is still null the user gets
            // a throttled toast and nothing is launched.
            if (globalSetting == null) {
                ToastThrottle.showThrottled(context, "相机正在初始化，请稍后重试")
                return
            }
            // Single video recording through the multimedia picker
            globalSetting.isCutscenes(true)
            globalSetting.imageEngine(MultimediaImageEngine())
                .maxSelectablePerMediaType(10, 5, 1, 1, 0, 0, 0)
            // Starts the recorder through the screen's launcher, so its result arrives in
            // onRecordResult.
            globalSetting.forResult(cameraLauncher)
        }
    }
}

/**
 * Asks only for permissions that are not yet granted. When all are granted, it launches straight
 * away. Otherwise it saves the mode so the permission callback in LiveV2Screen can resume.
 */
fun checkPermissionsAndLaunch(
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    matisse: Matisse,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    cameraState: State<GlobalSetting?>,
    permissionInputMode: MutableState<LiveV2InputMode?>,
    mode: LiveV2InputMode
) {
    val permissions = when (mode) {
        // From API 33 video reading uses READ_MEDIA_VIDEO; older releases use
        // READ_EXTERNAL_STORAGE.
        LiveV2InputMode.Upload -> if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.READ_MEDIA_VIDEO")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        // Recording needs both camera and microphone access.
        LiveV2InputMode.Record -> arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    }
    // For example, with CAMERA granted but RECORD_AUDIO not, only RECORD_AUDIO is requested.
    val missing = ArrayList<String>()
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            missing.add(permission)
        }
    }
    // Nothing missing means no system prompt, so capture starts right away.
    if (missing.isEmpty()) {
        launchCapture(pickerLauncher, matisse, context, cameraLauncher, cameraState, mode)
        return
    }
    // Must be set before launch, because the permission result callback reads and clears this
    // value to know which capture to start.
    permissionInputMode.value = mode
    permissionLauncher.launch(missing.toTypedArray())
}

/**
 * Handles a tap on upload or record. It tags the saved tracking session with the source and logs a
 * click event for either mode. Upload then goes to the upload tip. Record goes straight to the
 * permission check once the tutorial has been muted, and to the tutorial otherwise.
 */
fun onSourceSelected(
    pendingInputMode: MutableState<LiveV2InputMode?>,
    showUploadTip: MutableState<Boolean>,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context,
    pickerLauncher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    matisse: Matisse,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    cameraState: State<GlobalSetting?>,
    permissionInputMode: MutableState<LiveV2InputMode?>,
    tutorialFromTopBar: MutableState<Boolean>,
    showTutorial: MutableState<Boolean>,
    mode: LiveV2InputMode
) {
    // Upload is tagged as "album" and every other mode as "record".
    val materialSource = if (mode == LiveV2InputMode.Upload) "album" else "record"
    // The source is written only when a saved session exists; with none, only the click event is
    // logged.
    LiveV2Tracker.loadSession()?.let {
        it.materialSource = materialSource
        LiveV2Tracker.saveSession(it)
    }
    LiveV2Tracker.trackEvent("live_upload_click", emptyMap())

    if (mode == LiveV2InputMode.Upload) {
        // Upload skips the tutorial entirely, so no pending mode is kept.
        pendingInputMode.value = null
        showUploadTip.value = true
        return
    }

    // The flag is written by onPermissionResultConfirm when the user chose never to see the
    // tutorial again.
    if (LiveV2MmkvHolder.getMmkv().getBoolean("shoot_tutorial_never_prompt", false)) {
        pendingInputMode.value = null
        checkPermissionsAndLaunch(
            permissionLauncher, context, pickerLauncher, matisse, cameraLauncher, cameraState,
            permissionInputMode, mode
        )
        return
    }

    // Kept so that confirming the tutorial resumes this mode; tutorialFromTopBar false tells the
    // dialog that it was opened from a source tap.
    pendingInputMode.value = mode
    tutorialFromTopBar.value = false
    showTutorial.value = true
}
