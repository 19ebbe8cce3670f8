/*
 * Builds the one-click lip-sync screen, where the user picks text or audio mode, enters a script
 * and starts generation through WorkViewModel2. The screen reads state flows from three Koin view
 * models plus LoginManager. Pressing the button runs toCheckTextIsValid, which checks its inputs
 * and calls createLipSyncVideo. The result lands in failFeedback, which drives both the fail
 * dialog and a once-per-feedback flag. A login change triggers a voice list fetch, and opening the
 * screen sends analytics events. Two top-level helpers report material events tagged with the
 * LipSyncPage route.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.navigation.rememberAppNavigator
import co.quanotro.hifly.navigation.rememberResultLauncher
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.LoginManager
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
//一键对口型页面
fun LipSyncScreen(
    navController: NavHostController,
    workViewModel: WorkViewModel2 = koinViewModel(),
    assetsViewModel: AssetsViewModel = koinViewModel(),
    userViewModel: UserViewModel = koinViewModel()
) {
    // 页面介绍文案
    val introText = remember {
        "想让视频里的人物说出新台词？或是给经典名场面配上专属声音？上传视频和文案/音频，就能一键生成口型精准匹配的视频。从此【营销口播】、【趣味二创】、【知识科普】都变得轻而易举，让你的创意大片毫无违和感！"
    }

    //for state
    val uiState by workViewModel.uiState.collectAsState()
    val voiceListState by assetsViewModel.voices.collectAsState()
    val detailState by assetsViewModel.detail.collectAsState()
    val imageUpLoadState by assetsViewModel.upload.collectAsState()
    //选中的第几个图
    var _imageSelected by remember {
        mutableIntStateOf(0)
    }
    val upLoadState by workViewModel.upLoadState.collectAsState()
    val appNavigator = rememberAppNavigator()
    val recordState by workViewModel.recordState.collectAsState()
    //创作state
    var text by remember {
        mutableStateOf("")
    }
    var _flag by remember {
        mutableStateOf(false)
    }
    val fetchVoiceListState by assetsViewModel.selectedVoice.collectAsState()
    val accountStatus by userViewModel.status.collectAsState()
    var voiceList by remember {
        mutableStateOf<VoiceList?>(null)
    }
    val loginState by LoginManager.isLoggedIn.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // The hosting context must be a FragmentActivity; any other context makes this cast throw
    // ClassCastException.
    val activity = context as FragmentActivity
    // The analytics values come from the current back stack entry's savedStateHandle. Entry source
    // and content type fall back to fixed strings when the key is absent.
    val entrySource = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.get<String>("analytics_entry_source")
        ?: "unknown"
    val contentType = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.get<String>("analytics_content_type")
        ?: "one_click_lipsync"
    // This value has no fallback, so a missing key passes null on to reportGrowth.
    val decorationId = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.get<String>("analytics_decoration_id")

    var showIntroDialog by remember {
        mutableStateOf(false)
    }
    //loading
    var isLoading by remember {
        mutableStateOf(false)
    }
    var failFeedback by remember { mutableStateOf<GenerateFailFeedback?>(null) }
    var showFeedbackDialog by remember {
        mutableStateOf(false)
    }
    //dialog ui state
    var selectDialogState by remember {
        mutableStateOf(false)
    }
    // 0: 文案生成, 1: 音频生成
    var generateType by remember {
        mutableIntStateOf(0)
    }
    // The set is remembered across recompositions and records every feedback already flagged for
    // display. Its add rejects an entry equal to one already stored, which keeps a repeated
    // feedback from raising the flag twice.
    val reportedFeedbacks = remember {
        linkedSetOf<GenerateFailFeedback>()
    }
    //选中的语种
    var selectedLanguage by remember {
        mutableStateOf("")
    }
    //errorMessage
    var errorMessage by remember {
        mutableStateOf<String?>(null)
    }

    // Records the requested mode first, even when validation fails, then checks the script and the
    // required inputs before starting generation. Type 0 sends the script with an empty language.
    // Type 1 sends an empty script with selectedLanguage as voiceType. The recommendVideos flag is
    // forwarded as allowRetry.
    fun toCheckTextIsValid(
        type: Int,
        recommendVideos: Boolean
    ) {
        generateType = type
        // Length is counted after trimming, so a script of two spaces, then "hey", then two spaces
        // counts as 3 and yields the too-short feedback. Type 1 skips this check.
        if (type == 0 && text.trim().length < 5) {
            failFeedback = textTooShortFeedback()
            return
        }
        // A missing selected voice or image upload ends the call without feedback and without
        // setting the loading flag.
        val voice = fetchVoiceListState ?: return
        val imageUpload = imageUpLoadState ?: return
        val lang = if (type == 1) selectedLanguage else ""
        // The flag disables the generate button until one of the three callbacks clears it.
        isLoading = true
        workViewModel.createLipSyncVideo(
            imageUpload,
            if (type == 0) text else "",
            voice.name,
            translate = _flag,
            voiceType = lang,
            allowRetry = recommendVideos,
            onSuccess = {
                isLoading = false
                failFeedback = (it as BaseResponse<*>).fromResponse()
            },
            onError = {
                isLoading = false
                errorMessage = null
            },
            onFailure = { isLoading = false }
        )
    }

    // Returning through this launcher clears any pending fail feedback.
    val resultLauncher = rememberResultLauncher(navController) {
        failFeedback = null
    }

    // 每条失败反馈只弹一次
    LaunchedEffect(failFeedback) {
        val feedback = failFeedback ?: return@LaunchedEffect
        // The add succeeds only for a feedback not already in the set, so the flag is raised once
        // per distinct feedback.
        if (reportedFeedbacks.add(feedback)) {
            showFeedbackDialog = true
        }
    }

    // Copying the state into a local allows the null check. A null value means the login status is
    // still unknown, so no fetch or reset runs.
    val loggedIn = loginState
    if (loggedIn != null) {
        // Keying on loggedIn reruns the effect on each login change. Logging in fetches voices,
        // and logging out clears the local list.
        LaunchedEffect(loggedIn) {
            if (loggedIn) {
                assetsViewModel.fetchVoiceList()
            } else {
                voiceList = null
            }
        }
    }

    // The Unit key fires both analytics events once each time the screen enters composition.
    LaunchedEffect(Unit) {
        Analytics.trackEvent("one_click_lipsync_open")
        Analytics.reportGrowth(
            eventName = "decoration_to_one_click_lipsync_open",
            pageCode = "LipSyncPage",
            entrySource = entrySource,
            contentType = contentType,
            decorationId = decorationId
        )
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_bg)),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { showIntroDialog = true }) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The script field is shown only in text mode.
                if (generateType == 0) {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // This button always passes false, so generation started here runs with allowRetry
                // off.
                Button(
                    onClick = { toCheckTextIsValid(generateType, false) },
                    enabled = !isLoading
                ) {
                    Icon(Icons.Filled.PlayArrow, contentDescription = null)
                }
            }

            if (failFeedback != null) {
                // The dialog is drawn whenever failFeedback is non-null. Dismissing it or taking
                // its action clears the value, which removes the dialog.
                GenerateFailDialog(
                    feedback = failFeedback!!,
                    onDismiss = { failFeedback = null },
                    onAction = { failFeedback = null }
                )
            }
        }
    )
}

/**
 * Sends the material_ready_success event with page_route fixed to LipSyncPage, along with the
 * given source and type.
 */
fun reportMaterialReady(
    materialSource: String,
    materialType: String
) {
    Analytics.trackEvent(
        "material_ready_success",
        mapOf(
            "page_route" to "LipSyncPage",
            "material_source" to materialSource,
            "material_type" to materialType
        )
    )
}

/**
 * Sends the material_upload_success event with page_route fixed to LipSyncPage and upload_source
 * fixed to local; only the material type varies.
 */
fun reportMaterialUpload(
    materialType: String
) {
    Analytics.trackEvent(
        "material_upload_success",
        mapOf(
            "page_route" to "LipSyncPage",
            "material_type" to materialType,
            "upload_source" to "local"
        )
    )
}
