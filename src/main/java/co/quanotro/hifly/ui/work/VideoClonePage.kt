/*
 * Builds the video clone screen. A video and a photo are picked and each is uploaded on pick; then
 * a clip of the video and a model are chosen, and the job is sent. Clip limits and the model list
 * come from the config in recordState. Clip ends are kept in seconds on the page and converted to
 * milliseconds only on submit. The start button checks both keys and opens the rights dialog, and
 * only that dialog's confirm calls submitVideoClone, which asks for generation consent before
 * launching the task. ClipRangeEditor edits drafts, which reach clipStart and clipEnd only through
 * its confirm.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.media.MediaMetadataRetriever
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.ui.work.viewmodel.createVideoCloneCoroutine
import co.quanotro.hifly.utils.ToastUtil
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType

/**
 * Video clone: the person in a clip of a video is replaced by the one in a photo. The clip must
 * lie within the config's limits; the user confirms the rights to the material before it is sent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoClonePage(
    navHostController: NavHostController,
    viewModel: WorkViewModel2 = hiltViewModel(),
    userViewModel: UserViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val biometricConfig = rememberBiometricConsentConfig()
    // Null until the config arrives; until then the limits below use their defaults and the model
    // section stays hidden.
    val config = viewModel.recordState.collectAsState().value as RecommendVideos?
    // Limits in seconds; without a config the server's defaults of 1 s and 30 s are assumed.
    val minSeconds = (config?.min_clip_duration_ms ?: 1000) / 1000f
    // Milliseconds become float seconds: a config of 15000 ms gives 15.0, and 1500 ms gives 1.5.
    val maxSeconds = (config?.max_clip_duration_ms ?: 30_000) / 1000f
    val models = config?.models.orEmpty()
    // The chosen model type starts at 1 and changes only through a model row or through the effect
    // keyed on models.
    val modelType = remember { mutableIntStateOf(1) }

    val videoPath = remember { mutableStateOf("") }
    val videoKey = remember { mutableStateOf("") }
    // Set only once a picked video passes the duration checks; while it is null, the clip rows are
    // not shown.
    val videoMeta = remember { mutableStateOf<VideoCloneMetadata?>(null) }
    // The committed clip ends, in seconds from the video's start; the editor works on its own
    // drafts.
    val clipStart = remember { mutableFloatStateOf(0f) }
    val clipEnd = remember { mutableFloatStateOf(0f) }
    val editClip = remember { mutableStateOf(false) }
    val imagePath = remember { mutableStateOf("") }
    val imageKey = remember { mutableStateOf("") }
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    // Opens the rights dialog; the start button sets it only once both keys exist.
    val showAuth = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }

    val videoMatisse = remember { Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.VideoOnly) }
    val imageMatisse = remember { Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.ImageOnly) }
    // rememberLauncherForActivityResult keeps the latest callback, so each pick is checked against
    // the limits of the current config.
    val videoLauncher = rememberLauncherForActivityResult(MatisseContract()) { media ->
        pickCloneVideo(context, viewModel, media, minSeconds, maxSeconds, videoPath, videoKey, videoMeta, clipStart, clipEnd)
    }
    val imageLauncher = rememberLauncherForActivityResult(
        MatisseContract(),
        remember(context, viewModel) { MediaPickCallback(context, viewModel, imageKey, imagePath, imageWidth, imageHeight, 0) },
    )
    // Unlike picture singing, picking here asks for no biometric consent; it passes only the login
    // wrapper.
    val pickVideo = rememberLoginDialogActions(navHostController) { videoLauncher.launch(videoMatisse) }
    val pickImage = rememberLoginDialogActions(navHostController) { imageLauncher.launch(imageMatisse) }
    // The video is checked before the photo. With both keys present, the rights dialog opens
    // instead of a direct submit.
    val start = rememberLoginDialogActions(navHostController) {
        when {
            videoKey.value.isBlank() -> ToastUtil.showShort(context, context.getString(R.string.video_clone_need_video))
            imageKey.value.isBlank() -> ToastUtil.showShort(context, context.getString(R.string.video_clone_need_image))
            else -> showAuth.value = true
        }
    }

    // The config (models and clip limits), and the watermark default of a logged-in user.
    LaunchedEffect(Unit) {
        VideoCloneClick(viewModel, userViewModel)(this)
    }
    // Re-runs whenever the models list changes, for example when the config first arrives, with
    // that list and the selected type.
    LaunchedEffect(models) {
        SelectDefaultModelType(models, modelType)(this)
    }

    Column(Modifier.fillMaxSize().background(colorResource(R.color.black_bg))) {
        TopBar(stringResource(R.string.video_clone)) { navHostController.popBackStack() }
        LazyColumn(Modifier.weight(1f).padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                SectionTitle(stringResource(R.string.video_clone_upload_video), required = true)
                // The picked video's first frame, where it can be read.
                val frame = remember { mutableStateOf<android.graphics.Bitmap?>(null) }
                // Keyed on the path, so each new pick reloads the frame, and clearing the path
                // reruns the effect too.
                LaunchedEffect(videoPath.value) { frame.value = loadFrameBitmap(videoPath.value) }
                frame.value?.let {
                    androidx.compose.foundation.Image(it.asImageBitmap(), null, Modifier.padding(bottom = 8.dp).size(88.dp))
                }
                // Before a pick, the hint shows the limits to one decimal in the default locale,
                // so 1 and 30 seconds appear as "1.0" and "30.0". After a pick, it shows the file
                // name after the last slash.
                Text(
                    if (videoPath.value.isEmpty()) stringResource(R.string.video_clone_video_hint, "%.1f".format(minSeconds), "%.1f".format(maxSeconds))
                    else videoPath.value.substringAfterLast('/'),
                    modifier = Modifier.fillMaxWidth()
                        .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                        .clickable(onClick = pickVideo.runOrLogin)
                        .padding(14.dp),
                    color = Color.White.copy(alpha = 0.78f), fontSize = 13.sp,
                )
            }
            if (videoMeta.value != null) {
                // The label gets the clip's length: a start of 2.0 and an end of 12.0 pass 10.0.
                item { with(ClipEntryLabelItem(clipEnd.floatValue - clipStart.floatValue, editClip)) { Content() } }
                if (editClip.value) {
                    // The editor gets the whole video's duration as the slider's range; the
                    // non-null assertion relies on the enclosing videoMeta check in the same
                    // composition.
                    item { ClipRangeEditor(context, videoMeta.value!!.durationSeconds, minSeconds, maxSeconds, clipStart, clipEnd, editClip) }
                }
            }
            item {
                SectionTitle(stringResource(R.string.video_clone_upload_image), required = true)
                UploadMediaItem(
                    modifier = Modifier,
                    path = imagePath.value,
                    type = MediaType.ImageOnly,
                    delete = { resetInputs(imagePath, imageKey, imageWidth, imageHeight) },
                    onClick = pickImage.runOrLogin,
                )
            }
            // Without models the section is left out. Each row's label is the model's title, or
            // else its type number, and ticking a row selects that type.
            if (models.isNotEmpty()) {
                item {
                    SectionTitle(stringResource(R.string.video_clone_select_model))
                    models.forEach { model ->
                        WorkActions(model.title ?: model.type.toString(), modelType.intValue == model.type) { modelType.intValue = model.type }
                    }
                }
            }
        }
        PrimaryButton(stringResource(R.string.video_clone_start), start.runOrLogin, Modifier.padding(bottom = 24.dp))
    }

    // Composed only while showAuth is true, so the dialog's ticks start unticked each time it
    // opens.
    if (showAuth.value) {
        CloneAuthDialog(showAuth) {
            submitVideoClone(biometricConfig, viewModel, videoKey, imageKey, clipStart, clipEnd, modelType, showSuccessDialog)
        }
    }
    BiometricConsentDialog(biometricConfig)
    WorkSubmittedDialog(showSuccessDialog, navHostController)
}

/** The clip's two ends on a slider over the whole video; confirm checks them against the limits. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClipRangeEditor(
    context: Context,
    duration: Float,
    minSeconds: Float,
    maxSeconds: Float,
    clipStart: MutableFloatState,
    clipEnd: MutableFloatState,
    editClip: MutableState<Boolean>,
) {
    // Drafts are seeded from the committed clip when the editor enters composition. Dragging
    // changes only the drafts, so clipStart and clipEnd keep their values until confirm.
    val draftStart = remember { mutableFloatStateOf(clipStart.floatValue) }
    val draftEnd = remember { mutableFloatStateOf(clipEnd.floatValue) }
    // Rebuilt when the duration changes; it gets the slider's bounds, 0 to duration, and both
    // drafts.
    val clampEnd = remember(duration) { ClampedSliderValue(0f, duration, draftStart, draftEnd) }
    Column {
        Text(stringResource(R.string.video_clone_clip_desc), color = Color.White, fontSize = 13.sp)
        // A drag writes the start straight into its draft, but the end goes through clampEnd.
        RangeSlider(
            value = draftStart.floatValue..draftEnd.floatValue,
            onValueChange = { range ->
                draftStart.floatValue = range.start
                clampEnd(range.endInclusive)
            },
            valueRange = 0f..duration,
        )
        // Confirm hands the drafts to ClipRangeValidator, together with the limits, the committed
        // clip states and editClip.
        PrimaryButton(stringResource(R.string.video_clone_auth_confirm), {
            ClipRangeValidator(maxSeconds, context, minSeconds, clipStart, clipEnd, editClip).invoke(draftStart.floatValue, draftEnd.floatValue)
        }, Modifier)
    }
}

/** The rights confirmation; every box but the voice one (no audio is replaced here) must be ticked. */
@Composable
private fun CloneAuthDialog(showAuth: MutableState<Boolean>, onConfirm: () -> Unit) {
    // These are the three required ticks. Voice is passed as a fixed false with a no-op toggle,
    // and the confirm flag is true only when all three are ticked.
    val source = remember { mutableStateOf(false) }
    val target = remember { mutableStateOf(false) }
    val restricted = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = { showAuth.value = false }) {
        CloneAuthContent(
            source.value, { source.value = !source.value },
            target.value, { target.value = !target.value },
            false, false, {},
            restricted.value, { restricted.value = !restricted.value },
            { showAuth.value = false },
            source.value && target.value && restricted.value,
            {
                // The dialog closes before onConfirm runs, so the rights dialog is gone whatever
                // the consent step shows next.
                showAuth.value = false
                onConfirm()
            },
        )
    }
}

/** One ticked or unticked row of the rights confirmation (and of the model choice). */
@Composable
internal fun WorkActions(label: String, selected: Boolean, onClick: () -> Unit) {
    // The row and its checkbox both call onClick, and the checkbox ignores its new value, so the
    // caller's state alone decides the tick.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = selected, onCheckedChange = { onClick() })
        Text(label, color = Color.White, fontSize = 13.sp)
    }
}

internal val CancelButtonColor = Color(0xFF35323C)
internal val CancelTextColor = Color.White.copy(alpha = 0.8f)
internal val ConfirmButtonBrush = Brush.horizontalGradient(listOf(Color(0xFF6F2CFF), Color(0xFFB44CFF)))

/**
 * A picked video: shorter than the minimum says so; otherwise the clip starts as the first
 * [maxSeconds] of it and the video is uploaded (its key lands in videoKey).
 */
private fun pickCloneVideo(
    context: Context,
    viewModel: WorkViewModel2,
    media: List<MediaResource>?,
    minSeconds: Float,
    maxSeconds: Float,
    videoPath: MutableState<String>,
    videoKey: MutableState<String>,
    videoMeta: MutableState<VideoCloneMetadata?>,
    clipStart: MutableFloatState,
    clipEnd: MutableFloatState,
) {
    // A cancelled pick or an empty result returns with the page unchanged.
    val path = media?.firstOrNull()?.path ?: return
    val retriever = MediaMetadataRetriever()
    // The duration metadata is in milliseconds, so "12500" gives 12.5 seconds. Missing, unparsable
    // or unreadable metadata gives 0, and the retriever is released in every case.
    val seconds = try {
        retriever.setDataSource(path)
        (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000f
    } catch (_: Exception) {
        0f
    } finally {
        retriever.release()
    }
    // Zero stands for every read failure above, so it is reported as a parse failure rather than
    // as too short.
    if (seconds <= 0f) {
        ToastUtil.showShort(context, context.getString(R.string.video_parse_failed))
        return
    }
    // With the default 1 s minimum, a 0.8 s video is refused here. A video longer than the maximum
    // is still accepted; only its clip is limited.
    if (seconds < minSeconds) {
        ToastUtil.showShort(context, context.getString(R.string.video_clone_too_short))
        return
    }
    videoPath.value = path
    // Clearing the key makes the start button refuse until this video's upload stores its own key.
    videoKey.value = ""
    videoMeta.value = VideoCloneMetadata(seconds)
    clipStart.floatValue = 0f
    // The clip starts at 0 and ends at the video's length or the maximum, whichever is less. A 45
    // s video with a 30 s maximum gives 0 to 30, and a 12 s video gives 0 to 12.
    clipEnd.floatValue = minOf(seconds, maxSeconds)
    // Only mp4 and mov are kept: "clip.MOV" gives "mov", while "a.mkv" or a path with no dot gives
    // "mp4".
    val extension = path.substringAfterLast('.', "mp4").lowercase().takeIf { it == "mp4" || it == "mov" } ?: "mp4"
    // A failed upload clears the path and the metadata, which hides the clip rows; the key is
    // already blank from the step above.
    val onError = {
        videoPath.value = ""
        videoMeta.value = null
        ToastUtil.showShort(context, context.getString(R.string.upload_failed))
    }
    // As on the picture singing page, the handler puts the file at the server's upload address and
    // then writes the key, here into videoKey.
    viewModel.generateAudio(extension, 1, onError, PickedMediaUploadHandler(viewModel, path, onError, videoKey))
}

/** Sends the clone behind the generation consent: the clip in milliseconds, the keys, the model. */
private fun submitVideoClone(
    biometricConfig: BiometricConsentConfig,
    viewModel: WorkViewModel2,
    videoKey: MutableState<String>,
    imageKey: MutableState<String>,
    clipStart: MutableFloatState,
    clipEnd: MutableFloatState,
    modelType: MutableIntState,
    showSuccessDialog: MutableState<Boolean>,
) {
    // Runs only once generation consent is given; loading is turned on before the task starts.
    biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "video_clone", "generate_click", "video_image_audio", "submit_generate")) {
        viewModel.setLoading(true)
        viewModel.launchTask({
            // Clip ends are sent as whole milliseconds, truncated: 2.5 s gives 2500, and 1.2345 s
            // gives 1234. A non-blank message from the request is shown as a toast through the
            // application context.
            createVideoCloneCoroutine(
                0, "video-clone", videoKey.value, imageKey.value,
                (clipStart.floatValue * 1000).toInt(), (clipEnd.floatValue * 1000).toInt(),
                modelType.intValue, "", viewModel,
                { message -> if (message.isNotBlank()) ToastUtil.showShort(co.quanotro.hifly.base.BaseApplication.appContext, message) }, {},
            ) { showSuccessDialog.value = true }
        })
    }
}
