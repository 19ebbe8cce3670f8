/*
 * Builds the lip-sync form page and its top bar from state that the caller owns and passes in, so
 * whatever is typed or picked here is what the create action later reads. A picked video, photo or
 * audio goes through the local upload helper, which calls generateAudio on the view model, then
 * downloadFile with the returned upload URL, and only then the given callback. Video and photo
 * results go to workViewModel.updateUpload and two tracking calls, while audio results go to
 * audioName and backgroundUrl. Dialogs are drawn over the form from boolean flags, some local and
 * some passed in, so both this code and the caller can open them.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.AppNavigator
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.bean.toVoices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.bean.UpLoad
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.ReportDialog
import co.quanotro.hifly.view.VoicesDialog
import co.quanotro.hifly.view.alertDialog
import co.quanotro.hifly.view.mediaSourceDialog
import co.quanotro.hifly.view.voiceSelector
import coil.compose.AsyncImage
import com.blankj.utilcode.util.ToastUtils
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.launch

/** The lip-sync page's top bar: back, and the report entry (showDialog opens the report dialog). */
@Composable
fun WorkTopBar(navHostController: NavHostController, showDialog: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(colorResource(R.color.black_bg)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        IconButton(onClick = { navHostController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        Text(stringResource(R.string.lip_sync), color = Color.White, fontSize = 17.sp)
        IconButton(onClick = { showDialog.value = true }) {
            Icon(Icons.Outlined.Info, contentDescription = stringResource(R.string.report), tint = Color.White)
        }
    }
}

/**
 * The lip-sync form: the video or photo to lip-sync (picked and uploaded, or one of the
 * recommended videos of the config), the script as text (step 0) or an uploaded audio (step 1),
 * the voice, the watermark choice and the create button, with the page's dialogs over it.
 */
@Composable
fun WorkContent(
    paddingValues: PaddingValues,
    xhsUrl: String?,
    activity: FragmentActivity,
    selectVoice: State<VoiceList?>,
    upLoadState: State<UpLoad?>,
    guardedAction: () -> Unit,
    workViewModel: WorkViewModel2,
    assetsViewModel: AssetsViewModel,
    voiceList: State<Voices?>,
    navHostController: NavHostController,
    navigator: AppNavigator,
    workState: State<Any?>,
    context: Context,
    taskState: State<Any?>,
    backgroundUrl: MutableState<String>,
    stepState: MutableIntState,
    errorMessage: MutableState<String?>,
    tabIndex: MutableIntState,
    inputStr: MutableState<String>,
    watermarkState: MutableState<Boolean>,
    playingVoice: MutableState<VoiceList?>,
    showDialog: MutableState<Boolean>,
    checkState: MutableState<Boolean>,
    feedState: MutableState<GenerateFailFeedback?>,
    watermark: State<AiWatermarkSwitch?>,
    isLoadingState: MutableState<Boolean>,
    updateAfterCloseDialog: MutableState<Boolean>,
) {
    // Bound to this composition, so the audio copy launched on it is cancelled if the form leaves
    // the screen.
    val scope = rememberCoroutineScope()
    // The picked file's local path while it uploads, then shown as the preview.
    val mediaPath = remember { mutableStateOf("") }
    // Holds the picker that was last opened, which decides the upload's media_type (1 or 3) and
    // whether the preview box may show the picked file as an image.
    val mediaType = remember { mutableStateOf<MediaType>(MediaType.ImageOnly) }
    val showMediaDialog = remember { mutableStateOf(false) }
    val showVoicesDialog = remember { mutableStateOf(false) }
    val audioName = remember { mutableStateOf("") }
    // Unchecked cast: workState must hold a RecommendVideos or null, and any other value throws
    // ClassCastException here on every composition.
    val config = workState.value as RecommendVideos?

    // The server's watermark setting is the starting value of the page's choice.
    LaunchedEffect(watermark.value) {
        // Keyed on the server value, so each new value overwrites whatever the user had ticked;
        // while the value is null the choice keeps its current setting.
        watermark.value?.let { watermarkState.value = it.enable_watermark }
    }

    // Uploads a picked file (media_type 1 video, 2 audio, 3 image) and hands its upload on.
    fun upload(path: String, type: Int, onDone: (UpLoad) -> Unit) {
        // Clears an earlier failure message so that a new attempt starts with no error text.
        errorMessage.value = null
        // The extension is the text after the last dot, lowercased, so "/sdcard/clip.MOV" gives
        // "mov"; a path with no dot gives "mp3" for audio (type 2) and "mp4" for any other type.
        val ext = path.substringAfterLast('.', if (type == 2) "mp3" else "mp4").lowercase()
        // The two calls run in order: generateAudio's success yields an UpLoad whose upload_url
        // and content_type go to downloadFile along with the local path, and onDone runs only
        // after that second call succeeds; a failure in either step sets the same upload_failed
        // message.
        workViewModel.generateAudio(ext, type, { errorMessage.value = context.getString(R.string.upload_failed) }) { up ->
            workViewModel.downloadFile(up.upload_url, path, up.content_type, {
                errorMessage.value = context.getString(R.string.upload_failed)
            }) { onDone(up) }
        }
    }

    // Only the first selected item is used, and a cancelled picker (a null or empty list) leaves
    // all state untouched.
    val matisseLauncher = rememberLauncherForActivityResult(MatisseContract()) { list ->
        val first = list?.firstOrNull() ?: return@rememberLauncherForActivityResult
        // A picker opened for video gives media_type 1, and any other picker gives 3.
        val type = if (mediaType.value == MediaType.VideoOnly) 1 else 3
        // The path is set before the upload starts, so the preview already has it when the upload
        // state arrives.
        mediaPath.value = first.path
        upload(first.path, type) { up ->
            workViewModel.updateUpload(up)
            // Both tracking calls get the same label once the upload is done: "video" for type 1,
            // otherwise "image".
            trackMaterialUploadSuccess(if (type == 1) "video" else "image")
            trackMaterialReadySuccess(if (type == 1) "video" else "image")
        }
    }
    // The type is recorded before launching because the result callback reads mediaType to choose
    // the upload type.
    fun pickMedia(type: MediaType) {
        mediaType.value = type
        // Allows at most one item, of the given media type only.
        matisseLauncher.launch(Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = type))
    }

    val audioLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@rememberLauncherForActivityResult
        // The copy into the cache runs in a coroutine, and if it returns null the pick is dropped
        // without a message.
        scope.launch {
            val file = copyUriToCache(context, uri) ?: return@launch
            // Audio always uploads as type 2, so a cached file name without an extension is sent
            // as "mp3".
            upload(file.path, 2) { up ->
                audioName.value = file.name
                // The uploaded audio's oss_key goes into backgroundUrl, which is one of the states
                // handed to submitGeneration in the truncate branch below.
                backgroundUrl.value = up.oss_key
            }
        }
    }

    // The voices offered: those already loaded, else the first group of the public library.
    LaunchedEffect(showVoicesDialog.value) {
        // The fetch runs only when the dialog is being opened and no voices are loaded yet;
        // closing the dialog re-runs this effect, but it then does nothing.
        if (showVoicesDialog.value && voiceList.value == null) {
            assetsViewModel.publicVoices { groups ->
                groups.list.firstOrNull { !it.members.isNullOrEmpty() }?.let { assetsViewModel.setVoices(it.toVoices()) }
            }
        }
    }

    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(colorResource(R.color.black_bg)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(start = 24.dp, end = 24.dp, bottom = 92.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            run {
                // The video or photo to lip-sync.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.upload_bg))
                        .clickable { showMediaDialog.value = true },
                    contentAlignment = Alignment.Center,
                ) {
                    val uploaded = upLoadState.value
                    // A local image is shown only when an upload exists, the last picker was for
                    // photos and a path is known; any other upload (a picked video, or a
                    // recommended video whose path was cleared) shows the reupload text; with no
                    // upload, the box offers both kinds of material.
                    when {
                        uploaded != null && mediaType.value == MediaType.ImageOnly && mediaPath.value.isNotEmpty() ->
                            AsyncImage(mediaPath.value, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        uploaded != null -> Text(stringResource(R.string.reupload), color = Color.White)
                        else -> Text(
                            stringResource(R.string.material_video) + " / " + stringResource(R.string.material_image),
                            color = Color.White,
                        )
                    }
                }
                // Errors from either the media or the audio upload show here, under the preview
                // box.
                errorMessage.value?.let { Text(it, color = Color.Red, fontSize = 12.sp) }
            }
            // A null config, or a config without recommended videos, hides this row.
            val recommended = config?.recommend_videos.orEmpty()
            if (recommended.isNotEmpty()) {
                run {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(recommended) { video ->
                            AsyncImage(
                                video.url, null,
                                Modifier.size(72.dp, 128.dp).clip(RoundedCornerShape(8.dp)).clickable {
                                    // Switching to video mode and clearing the local path keeps
                                    // the preview on its text branch, since a recommended video
                                    // has no local file.
                                    mediaType.value = MediaType.VideoOnly
                                    mediaPath.value = ""
                                    // A new UploadTextCallback is built with the view model and 1,
                                    // and is called at once with the video's oss_key.
                                    UploadTextCallback(workViewModel, 1)(video.oss_key)
                                },
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
            run {
                // Step 0 speaks a script, step 1 an uploaded audio.
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    // Tab indexes follow this list's order: 0 is the text input and 1 is the audio
                    // upload.
                    listOf(R.string.text_edit_tab_input, R.string.text_edit_tab_audio).forEachIndexed { index, res ->
                        Text(
                            stringResource(res),
                            color = if (tabIndex.intValue == index) Color.White else colorResource(R.color.title_card_50),
                            fontSize = 16.sp,
                            modifier = Modifier.clickable {
                                tabIndex.intValue = index
                                // The step is kept equal to the tab, so the stepState read at
                                // submit time tells submitGeneration whether to use the script or
                                // the audio.
                                stepState.intValue = index
                            },
                        )
                    }
                }
            }
            run {
                if (tabIndex.intValue == 0) {
                    SearchField(inputStr.value, { inputStr.value = it }, stringResource(R.string.text_edit_text_required), 160f)
                } else {
                    Text(
                        audioName.value.ifEmpty { stringResource(R.string.text_edit_upload_audio) },
                        color = Color.White,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(colorResource(R.color.upload_bg))
                            .clickable { audioLauncher.launch("audio/*") }
                            .padding(16.dp),
                    )
                }
            }
            run {
                // Tapping the selector opens the voices dialog, which also starts the voice fetch
                // in the effect above.
                voiceSelector(selectVoice.value, title = stringResource(R.string.select_voice)) {
                    showVoicesDialog.value = true
                }
            }
            run {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Only an account the server lets change it may turn the watermark off.
                    Checkbox(
                        checked = watermarkState.value,
                        onCheckedChange = { watermarkState.value = it },
                        enabled = watermark.value?.user_can_update == true,
                    )
                    Text(stringResource(R.string.ai_watermark), color = Color.White)
                }
            }
        }
        // Drawn after the Column inside a BottomCenter box, so it sits over the form's bottom
        // edge; guardedAction is the caller's create handler.
        GradientButton(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 30.dp).fillMaxWidth(),
            text = stringResource(R.string.create),
            onClick = guardedAction,
            shape = RoundedCornerShape(40),
            height = 56.dp,
            contentPadding = PaddingValues(0.dp),
        )

        if (showMediaDialog.value) {
            // Each choice closes this dialog before launching the picker of its own media type.
            mediaSourceDialog(
                onDismiss = { showMediaDialog.value = false },
                onVideoClick = {
                    showMediaDialog.value = false
                    pickMedia(MediaType.VideoOnly)
                },
                onPhotoClick = {
                    showMediaDialog.value = false
                    pickMedia(MediaType.ImageOnly)
                },
            )
        }
        val voices = voiceList.value
        // Shown only when the flag is set and a list exists, so on first open it appears only once
        // the fetched voices reach voiceList.
        if (showVoicesDialog.value && voices != null) {
            VoicesDialog(
                title = stringResource(R.string.select_voice_title),
                voices = voices,
                modifier = Modifier,
                onDismiss = {
                    showVoicesDialog.value = false
                    playingVoice.value = null
                },
                onSuccess = { updateAfterCloseDialog.value = true },
                onSelected = { voice ->
                    playingVoice.value = voice
                    assetsViewModel.setSelectedVoice(voice)
                },
            )
        }
        // taskState must hold a UiState or null; the loading dialog shows while showLoading is
        // true, and its empty onDismiss keeps it up until that value changes.
        if ((taskState.value as UiState<*>?)?.showLoading == true) {
            LoadingDialog(onDismiss = {})
        }
        if (showDialog.value) {
            ReportDialog(onDismiss = { showDialog.value = false }) { text ->
                showDialog.value = false
                // The dialog closes in either case, and blank text is not sent.
                if (text.isNotBlank()) {
                    workViewModel.submitFeedback(text) { ToastUtils.showShort(context.getString(R.string.report)) }
                }
            }
        }
        // A submitted work: the user may go and see it in the works tab.
        if (checkState.value) {
            alertDialog(
                onDismiss = { checkState.value = false },
                onCancel = { checkState.value = false },
                onConfirm = {
                    checkState.value = false
                    navigateToMainTab(xhsUrl, navHostController)
                },
                title = stringResource(R.string.video_success),
                content = stringResource(R.string.video_success_desc),
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.to_view),
            )
        }
        feedState.value?.let { feedback ->
            GenerateFailDialog(
                feedback = feedback,
                onDismiss = { feedState.value = null },
                onAction = { action ->
                    isLoadingState.value = true
                    feedState.value = null
                    Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to action.type.analyticsValue))
                    when (action.type) {
                        WorkActionType.RECHARGE -> navHostController.navigate(PageRoutes.POINT_RECHARGE)
                        WorkActionType.OPEN_MEMBER -> navHostController.navigate(PageRoutes.purchaseRoute(0))
                        // Submits again, agreeing that the script be cut to what the account may make.
                        WorkActionType.TRUNCATE -> submitGeneration(
                            xhsUrl, workViewModel, stepState, inputStr, feedState, selectVoice, upLoadState,
                            backgroundUrl, watermarkState, checkState, stepState.intValue, true,
                        )
                        WorkActionType.BACK_TO_WORKS -> navigateToMainTab(xhsUrl, navHostController)
                        // These three only close the dialog and record the event.
                        WorkActionType.RETRY, WorkActionType.EDIT_TEXT, WorkActionType.CLOSE -> Unit
                    }
                },
            )
        }
    }
}
