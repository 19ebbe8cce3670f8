/*
 * Builds the lip-sync video creation screen and submits its generation requests. WorkPage collects
 * view-model flows and holds the screen's remembered state, then hands all of it to WorkContent
 * inside a Scaffold. A guarded navigation action routes submissions to submitGeneration, which
 * checks the current step's input and calls createLipSyncVideo. Failures are written back into
 * feedState, which a keyed effect picks up for tracking. navigateToMainTab resets the back stack
 * to the main route, and two helpers send material analytics events.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import co.quanotro.hifly.navigation.rememberAppNavigator
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.rememberNavigationAction
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.AudioController

/**
 * Every flow and LiveData read here is collected as Compose state, so changes recompose the page.
 * The remembered holders survive recomposition and are passed down by reference, so WorkContent
 * and submitGeneration mutate the same instances.
 */
@Composable
fun WorkPage(
    navHostController: NavHostController,
    xhsUrl: String? = null,
    workViewModel: WorkViewModel2 = hiltViewModel(),
    assetsViewModel: AssetsViewModel = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel()
){
    val content = remember {
        "想让视频里的人物说出新台词？或是给经典名场面配上专属声音？上传视频和文案/音频，就能一键生成口型精准匹配的视频。从此【营销口播】、【趣味二创】、【知识科普】都变得轻而易举，让你的创意大片毫无违和感！"
    }
    val upLoadState = workViewModel.upLoadState.collectAsState()
    val voiceList = assetsViewModel.voices.collectAsState()
    val tabIndex = remember {
        mutableIntStateOf(0)
    }
    val workState = workViewModel.recordState.collectAsState()
    val navigator = rememberAppNavigator()
    val taskState = workViewModel.uiState.collectAsState()
    val inputStr = remember {
        mutableStateOf("")
    }
    val watermarkState = remember {
        mutableStateOf(false)
    }
    val selectVoice = assetsViewModel.selectedVoice.collectAsState()
    val playingVoice = remember {
        mutableStateOf<VoiceList?>(null)
    }
    val isPlaying = AudioController.playing.observeAsState()
    val context = LocalContext.current
    // The hosting context must be a FragmentActivity, because any other context makes this cast
    // throw.
    val activity = context as FragmentActivity
    val showDialog = remember {
        mutableStateOf(false)
    }
    val checkState = remember {
        mutableStateOf(false)
    }
    val feedState = remember {
        mutableStateOf<GenerateFailFeedback?>(null)
    }
    val isLoadingState = remember {
        mutableStateOf(false)
    }
    val updateAfterCloseDialog = remember {
        mutableStateOf(false)
    }
    val stepState = remember {
        mutableIntStateOf(0)
    }
    val selectAttr = remember{
        mutableSetOf<String>()
    }
    val backgroundUrl = remember {
        mutableStateOf("")
    }
    val errorMessage = remember {
        mutableStateOf<String?>(null)
    }
    val watermark = userViewModel.watermark.collectAsState()

    // stepState is read inside the lambda, so each submission uses the step current at call time,
    // always with isRecording false.
    val guardedAction = rememberNavigationAction(navHostController) {
        submitGeneration(
            xhsUrl,
            workViewModel,
            stepState,
            inputStr,
            feedState,
            selectVoice,
            upLoadState,
            backgroundUrl,
            watermarkState,
            checkState,
            stepState.intValue,
            false,
        )
    }

    // Keyed on the feedback value, so the tracking effect restarts each time a different feedback
    // value is set, including a reset to null.
    LaunchedEffect(feedState.value) {
        GenerateFailTrackingEffect(feedState, selectAttr, isLoadingState)(this)
    }

    // Only follow the player once it has reported a state.
    val playing = isPlaying.value
    if (playing != null) {
        // Restarts whenever the reported player state changes, resyncing playingVoice with the
        // voice list.
        LaunchedEffect(playing) {
            voiceSyncCoroutine(playing, playingVoice, voiceList, assetsViewModel)
        }
    }

    EditVideoEntryEffect(xhsUrl, workViewModel, userViewModel, assetsViewModel)

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_bg)),
        topBar = {
            WorkTopBar(navHostController, showDialog)
        }
    ) { paddingValues ->
        WorkContent(
            paddingValues,
            xhsUrl,
            activity,
            selectVoice,
            upLoadState,
            guardedAction,
            workViewModel,
            assetsViewModel,
            voiceList,
            navHostController,
            navigator,
            workState,
            context,
            taskState,
            backgroundUrl,
            stepState,
            errorMessage,
            tabIndex,
            inputStr,
            watermarkState,
            playingVoice,
            showDialog,
            checkState,
            feedState,
            watermark,
            isLoadingState,
            updateAfterCloseDialog,
        )
    }
}

/**
 * A null or blank xhsUrl skips the saved-state write, so only a real link asks main for tab 1. The
 * navigation index is set to 1 in every case.
 */
fun navigateToMainTab(xhsUrl: String?, navHostController: NavController) {
    if (!xhsUrl.isNullOrBlank()) {
        // The main entry may not be on the back stack, so a lookup failure is ignored.
        runCatching { navHostController.getBackStackEntry("main") }
            .getOrNull()?.savedStateHandle?.set("work_main_tab", 1)
    }
    App.appViewModel.setCurrentNavigationIndex(1)
    // Popping up to the graph root inclusively clears the whole back stack, and launchSingleTop
    // avoids stacking a second main entry.
    navHostController.navigate("main") {
        popUpTo(0) {
            inclusive = true
        }
        launchSingleTop = true
    }
}

/**
 * Checks the inputs for the given step and starts video creation. Server responses and short text
 * surface through feedState, and errors surface through checkState.
 */
fun submitGeneration(
    xhsUrl: String?,
    workViewModel: WorkViewModel2,
    stepState: MutableIntState,
    inputStr: MutableState<String>,
    feedState: MutableState<GenerateFailFeedback?>,
    selectVoice: State<VoiceList?>,
    upLoadUrl: State<UpLoad?>,
    backgroundUrl: MutableState<String>,
    watermark: MutableState<Boolean>,
    checkState: MutableState<Boolean>,
    step: Int,
    isRecording: Boolean
) {
    // The step is stored before validation, so it changes even when the call returns early.
    stepState.intValue = step
    // Only step 0 sends text. For example, "  abcd " trims to 4 characters and yields the
    // too-short feedback instead of a request.
    if (step == 0 && inputStr.value.trim().length < 5) {
        feedState.value = textTooShortFeedback()
        return
    }
    // A missing voice or upload ends the call silently, with no feedback set.
    val selectedVoice = selectVoice.value ?: return
    val upLoad = upLoadUrl.value ?: return
    val ossKey = upLoad.oss_key
    // Only step 1 sends a background URL, and step 0 and all other steps send an empty string.
    val uploadedBackgroundUrl = when (step) {
        1 -> backgroundUrl.value
        else -> ""
    }
    // Any non-null xhsUrl, even a blank one, tags the request as decoration. The response callback
    // casts to BaseResponse and converts it into feedback.
    workViewModel.createLipSyncVideo(
        ossKey,
        if (step == 0) inputStr.value else "",
        selectedVoice.name,
        if (xhsUrl != null) "decoration" else null,
        xhsUrl,
        watermark.value,
        uploadedBackgroundUrl,
        isRecording,
        { response -> feedState.value = (response as BaseResponse<*>).fromResponse() },
        onError = { checkState.value = true },
    )
}

/**
 * The event always reports EditVideoPage as its route, and path goes in as material_type and may
 * be null.
 */
fun trackMaterialReadySuccess(path: String?, source: String = "local_upload") {
    Analytics.trackEvent(
        "material_ready_success",
        mapOf(
            "page_route" to "EditVideoPage",
            "material_source" to source,
            "material_type" to path,
        ),
    )
}

/**
 * Uses the same route as the ready event, but upload_source is fixed to local and cannot be
 * overridden.
 */
fun trackMaterialUploadSuccess(path: String?) {
    Analytics.trackEvent(
        "material_upload_success",
        mapOf(
            "page_route" to "EditVideoPage",
            "material_type" to path,
            "upload_source" to "local",
        ),
    )
}
