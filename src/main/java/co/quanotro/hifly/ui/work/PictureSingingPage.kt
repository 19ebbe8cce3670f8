/*
 * Builds the picture singing screen and sends its generation request. The photo and song picks are
 * kept as remembered states. Each picker result is uploaded at once, and only a finished upload
 * fills the matching key state. The photo picker, the song picker and the generate button each go
 * through rememberLoginDialogActions, and then through a biometric consent spec, before anything
 * runs. submitSinging refuses while either key is blank; on success it sets showSuccessDialog,
 * which WorkSubmittedDialog turns into an offer to open the works tab.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.ui.work.viewmodel.createSingingCoroutine
import co.quanotro.hifly.view.ConfirmDialog
import co.quanotro.hifly.utils.ToastUtil
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.launch

/**
 * Picture singing: a photo and a song (audio) make a singing video. Both are uploaded as they are
 * picked; generating needs both keys.
 */
@Composable
fun PictureSingingPage(
    navHostController: NavHostController,
    viewModel: WorkViewModel2 = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val biometricConfig = rememberBiometricConsentConfig()
    // The photo's local path drives the upload slot. imageKey stays blank until the photo's upload
    // stores the server key, and submitSinging checks only the key.
    val imagePath = remember { mutableStateOf("") }
    val imageKey = remember { mutableStateOf("") }
    // Photo width and height are filled by the pick callback and cleared with the pick; nothing on
    // this page sends them.
    val imageWidth = remember { mutableIntStateOf(0) }
    val imageHeight = remember { mutableIntStateOf(0) }
    // audioName is the label shown in place of the hint, and audioKey is the server key that
    // submitSinging requires. uploadSingingAudio sets both, and its error path clears both.
    val audioName = remember { mutableStateOf("") }
    val audioKey = remember { mutableStateOf("") }
    val showSuccessDialog = remember { mutableStateOf(false) }

    // Remembered once per page, so every gallery launch reuses one single-image, image-only
    // request.
    val matisse = remember { Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.ImageOnly) }
    // The picked photo is read and uploaded; its key lands in imageKey.
    val imageLauncher = rememberLauncherForActivityResult(
        MatisseContract(),
        remember(context, viewModel) { MediaPickCallback(context, viewModel, imageKey, imagePath, imageWidth, imageHeight, 0) },
    )
    // A cancelled picker gives a null uri and nothing happens. The upload is a suspend call, so it
    // runs in the page's coroutine scope, which ends when the page leaves composition.
    val audioLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch { uploadSingingAudio(context, uri, viewModel, audioName, audioKey) }
    }
    // Photo and song picking first pass the login wrapper, then face (photo) or voice (song)
    // consent; only after that does the launcher open.
    val pickImage = rememberLoginDialogActions(navHostController) {
        biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.Face, "photo_singing", "picture_singing", "upload_click", "image", "open_gallery")) {
            imageLauncher.launch(matisse)
        }
    }
    val pickAudio = rememberLoginDialogActions(navHostController) {
        biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.Voice, "photo_singing", "picture_singing", "upload_audio_click", "audio", "open_audio_picker")) {
            audioLauncher.launch("audio/*")
        }
    }
    // Generate passes the same login wrapper; the blank-key checks and the generation consent live
    // in submitSinging.
    val generate = rememberLoginDialogActions(navHostController) {
        submitSinging(context, biometricConfig, viewModel, imageKey, audioKey, showSuccessDialog)
    }

    // Keyed on Unit, so the singing config loads once each time the page enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadSingingConfig()
    }

    Column(Modifier.fillMaxSize().background(colorResource(R.color.black_bg))) {
        TopBar(stringResource(R.string.picture_singing)) { navHostController.popBackStack() }
        // weight(1f) lets the inputs take the free space, which keeps the generate button at the
        // bottom.
        Column(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            SectionTitle(stringResource(R.string.video_clone_upload_image), required = true)
            // Delete hands all four photo states, the key included, to resetInputs.
            UploadMediaItem(
                modifier = Modifier,
                path = imagePath.value,
                type = MediaType.ImageOnly,
                delete = { resetInputs(imagePath, imageKey, imageWidth, imageHeight) },
                onClick = pickImage.runOrLogin,
            )
            SectionTitle(stringResource(R.string.upload_audio), required = true)
            // Shows the picked song's name, or the upload hint while audioName is empty. A tap
            // starts the login-and-consent path to the audio picker.
            Text(
                audioName.value.ifEmpty { stringResource(R.string.text_edit_upload_hint) },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                    .clickable(onClick = pickAudio.runOrLogin)
                    .padding(horizontal = 14.dp, vertical = 14.dp),
                color = Color.White.copy(alpha = 0.78f),
                fontSize = 13.sp,
            )
        }
        PrimaryButton(stringResource(R.string.guest_guide_generate), generate.runOrLogin, Modifier.padding(bottom = 24.dp))
    }

    // Drawn after the column so they sit above the page; one consent dialog serves the pick
    // requests and the generate request alike.
    BiometricConsentDialog(biometricConfig)
    WorkSubmittedDialog(showSuccessDialog, navHostController)
}

/** A submitted generation: the user may go and see it in the works tab (picture singing, video clone). */
@Composable
internal fun WorkSubmittedDialog(showSuccessDialog: MutableState<Boolean>, navHostController: NavHostController) {
    // Both buttons clear the flag, so the dialog shows once per success. Confirm also switches the
    // main page to its works tab and pops this page.
    if (showSuccessDialog.value) {
        ConfirmDialog(
            onDismiss = { showSuccessDialog.value = false },
            onConfirm = {
                showSuccessDialog.value = false
                navigateToWorks(navHostController)
            },
            title = stringResource(R.string.video_success),
            content = stringResource(R.string.video_success_desc),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.to_view),
        )
    }
}

/**
 * Sends the photo and the song behind the generation consent; a missing photo or song says so and
 * sends nothing.
 */
private fun submitSinging(
    context: Context,
    biometricConfig: BiometricConsentConfig,
    viewModel: WorkViewModel2,
    imageKey: MutableState<String>,
    audioKey: MutableState<String>,
    showSuccessDialog: MutableState<Boolean>,
) {
    // The photo is checked before the song, so with neither uploaded only the photo message
    // appears. isBlank also treats a whitespace-only key as missing.
    if (imageKey.value.isBlank()) {
        ToastUtil.showShort(context, context.getString(R.string.upload_image_first))
        return
    }
    if (audioKey.value.isBlank()) {
        ToastUtil.showShort(context, context.getString(R.string.text_edit_audio_required))
        return
    }
    biometricConfig.runOrRequest(BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "picture_singing", "generate_click", "image_audio", "submit_generate")) {
        // Loading is turned on before the task starts. The keys are read inside the task body when
        // it runs, and the task's success callback opens the submitted dialog.
        viewModel.setLoading(true)
        viewModel.launchTask({
            viewModel.createSingingCoroutine(0, imageKey.value, audioKey.value, {}) { showSuccessDialog.value = true }
        })
    }
}

/** Copies the picked song to the cache and uploads it (mp3, m4a or wav); its key lands in audioKey. */
private suspend fun uploadSingingAudio(
    context: Context,
    uri: Uri,
    viewModel: WorkViewModel2,
    audioName: MutableState<String>,
    audioKey: MutableState<String>,
) {
    // If the song cannot be copied to the cache, the generic error is shown and nothing is
    // uploaded.
    val file = copyUriToCache(context, uri)
    if (file == null) {
        ToastUtil.showShort(context, context.getString(R.string.response_error))
        return
    }
    // The check uses the cached file's extension, lowercased. A cached file ending in .MP3 passes
    // as mp3, while ogg, or a file with no extension, is refused.
    val extension = file.extension.lowercase()
    if (extension !in listOf("mp3", "m4a", "wav")) {
        ToastUtil.showShort(context, context.getString(R.string.video_clone_audio_format))
        return
    }
    // The label prefers the uri's last path segment and falls back to the cached file's name.
    audioName.value = uri.lastPathSegment ?: file.name
    // Clearing the old key first makes submitSinging refuse until this upload stores its own key,
    // so an earlier song's key is never sent under the new label.
    audioKey.value = ""
    // Serves as the request's error callback and as the handler's file-transfer error, undoing the
    // label and the key together.
    val onError = {
        audioName.value = ""
        audioKey.value = ""
        ToastUtil.showShort(context, context.getString(R.string.upload_failed))
    }
    // The handler receives the server's upload address, puts the cached file there, then writes
    // the returned key into audioKey.
    viewModel.generateAudio(extension, 2, onError, PickedMediaUploadHandler(viewModel, file.absolutePath, onError, audioKey))
}
