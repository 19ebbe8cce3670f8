/*
 * Builds the subtitle-removal screen: a Scaffold whose top bar pops the back stack and whose body,
 * WorkPageContent, reads state held here. Choosing a video passes login, biometric consent and
 * storage permission in turn, then opens a single-video Matisse picker whose result
 * MediaPickCallback writes into the pending path, status and image size states. Submitting runs
 * SubtitleRemoveSubmitAction behind the login wrapper and reads those same states, so the picker
 * callback, the submit action and the content share one set of remembered values. The cost label
 * is derived from the recommended-videos record in the view model.
 */
package co.quanotro.hifly.ui.work

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import github.leavesczy.matisse.MediaResource
import co.quanotro.hifly.ColorResources
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.DefaultMediaFilter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType

@Composable
fun WorkScreenWithVideoSupport(
    navHostController: NavHostController,
    viewModel: WorkViewModel2 = hiltViewModel()
) {
    @Suppress("UNCHECKED_CAST")
    val uiState = (viewModel.uiState as kotlinx.coroutines.flow.StateFlow<UiState<Any?>>).collectAsState()
    // recordState must hold RecommendVideos or null; any other value type throws
    // ClassCastException here.
    val recordVideos = viewModel.recordState.collectAsState().value as RecommendVideos?
    val context = LocalContext.current
    // The screen must be hosted by a FragmentActivity, otherwise this cast throws.
    val activity = context as FragmentActivity
    val biometricConfig = rememberBiometricConsentConfig()
    // Prefers the first model of type 2, then the record's own rate, then 0; e.g. models with type
    // 1 at 5 and type 2 at 3 give 3, and a null record gives 0. Recomputed only when recordVideos
    // changes.
    val pendingCreditCost = remember(recordVideos) { recordVideos?.models?.firstOrNull { it.type == 2 }?.credit_cost_per_sec ?: recordVideos?.credit_cost_per_sec ?: 0 }
    // Zero or negative shows the limited-free text; a cost of 3 is formatted into
    // subtitle_remove_cost.
    val pendingCreditText = if (pendingCreditCost <= 0) stringResource(StringResourceIds.limited_free) else stringResource(StringResourceIds.subtitle_remove_cost, pendingCreditCost)
    // These states survive recomposition but not a configuration change, since they use remember
    // rather than rememberSaveable.
    val pendingVideoPath = remember { mutableStateOf("") }
    val subtitleRemovalStatus = remember { mutableStateOf("") }
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    val showPermissionDialog = remember { mutableStateOf(false) }
    val showPendingVideoList = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }

    val authArray = remember {
        // READ_MEDIA_VIDEO is requested only when both the device and the app's target SDK are
        // Android 13 or later; the non-null assertion throws if BaseApplication.instance is unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && BaseApplication.instance!!.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            listOf("android.permission.READ_MEDIA_VIDEO")
        } else {
            listOf("android.permission.READ_EXTERNAL_STORAGE")
        }
    }
    // Remembered so the same picker config is reused; it allows one video and hides the listed
    // container formats via DefaultMediaFilter.
    val matisse = remember { Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.VideoOnly, mediaFilter = DefaultMediaFilter(setOf("video/x-msvideo", "video/x-ms-wmv", "video/x-matroska", "video/x-flv", "video/3gpp", "video/3gpp2", "video/avi", "video/msvideo", "video/x-m4v", "video/x-mpeg", "video/x-sgi-movie", "video/webm", "video/ogg"))) }
    val matisseContract = MatisseContract()
    // The callback is rebuilt only when context or viewModel change, so it keeps writing into the
    // same remembered states.
    val selectVideoLauncher = rememberLauncherForActivityResult(matisseContract, remember(context, viewModel) { MediaPickCallback(context, viewModel, subtitleRemovalStatus, pendingVideoPath, imageWidth, imageHeight, 1) })
    val onToolClick = remember(biometricConfig, context, viewModel) {
        SubtitleRemoveSubmitAction(biometricConfig, viewModel, subtitleRemovalStatus, imageWidth, imageHeight, showSuccessDialog)
    }
    val onToolClickWithLogin = rememberLoginDialogActions(navHostController, onToolClick)
    // all on an empty result map is true, so an empty result also opens the picker; any single
    // denial shows the permission dialog instead.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) selectVideoLauncher.launch(matisse) else showPermissionDialog.value = true
    }
    val pickVideo = remember(biometricConfig, authArray, selectVideoLauncher, activity) { subtitleRemovePickAction(biometricConfig, authArray, selectVideoLauncher, permissionLauncher, matisse, activity) }
    val pickVideoWithLogin = rememberLoginDialogActions(navHostController, pickVideo)

    // Runs once per entry into composition; recomposition does not restart it.
    LaunchedEffect(Unit) {
        SubtitleRemoveClickEffect(viewModel).run()
    }

    Scaffold(
        Modifier.fillMaxSize().background(colorResource(ColorResources.black_bg)),
        topBar = { TopBar(stringResource(StringResourceIds.subtitle_remove)) { navHostController.popBackStack() } }, content = { padding ->
        WorkPageContent(padding, pickVideoWithLogin, uiState, onToolClickWithLogin, biometricConfig, navHostController, pendingVideoPath, subtitleRemovalStatus, imageWidth, imageHeight, showPendingVideoList, pendingCreditText, showPermissionDialog, showSuccessDialog)
    }
    )
}

/**
 * Clears both search texts and zeroes the page and item counters together, so they start from the
 * same initial values.
 */
private fun resetSearchState(searchKey: MutableState<String>, searchKeyword: MutableState<String>, nextPage: MutableIntState, itemCount: MutableIntState) {
    searchKey.value = ""
    searchKeyword.value = ""
    nextPage.intValue = 0
    itemCount.intValue = 0
}

/**
 * Opens the video picker for subtitle removal behind face and voice consent; the picker opens at
 * once when the storage permission is granted, otherwise the permission is asked first.
 */
private fun subtitleRemovePickAction(
    biometricConfig: BiometricConsentConfig,
    permissions: List<String>,
    launcher: ManagedActivityResultLauncher<Matisse, List<MediaResource>?>,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    matisse: Matisse,
    activity: FragmentActivity,
): () -> Unit = {
    biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.FaceAndVoice, "subtitle_remove", "subtitle_remove", "upload_click", "video", "open_gallery")) {
        // Checked at click time on each call, so a permission granted elsewhere since the last
        // click skips the request.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            launcher.launch(matisse)
        } else {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }
}
