/*
 * Builds the screen for creating or editing a digital human from one picked video, plus two
 * helpers: a bulleted tip card and a video preview with a close button. AssetsScreen owns the form
 * state (local path, uploaded url, cover url, name, agreement, submitting flag) and passes all of
 * it to UploadPageContent, which draws the form. The flow runs in order: the consent check opens
 * the one-video picker, the pick starts an upload on WorkViewModel2, the matching upload result
 * fills videoUrl, and submit sends the name and urls to AssetsViewModel, then shows a toast and
 * navigates. Both the submit and upload actions are wrapped by rememberLoginDialogActions.
 */
package co.quanotro.hifly.ui.assets

import android.widget.Toast
import android.widget.VideoView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import co.quanotro.hifly.base.data.UiState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.ChunkConverters
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType

@Composable
fun AssetsScreen(
    navHostController: NavHostController,
    assetTab: String? = null,
    assetId: String? = null,
    editId: String? = null,
    viewModel: WorkViewModel2 = hiltViewModel(),
    assetsViewModel: AssetsViewModel = hiltViewModel(),
) {
    // A numeric id means an existing item is being edited
    val id = assetTab?.toLongOrNull()
    // For example, assetTab "12" gives id 12 and edit mode, while null or non-numeric text gives a
    // null id and a new item.
    val isEdit = id != null
    // assetId is the fallback avatar name; a missing one becomes the empty string.
    val name = assetId ?: ""
    // These states are kept with remember, so they survive recomposition but are lost when the
    // screen leaves the composition. UploadPageContent reads and writes the same instances.
    val localVideoPath = remember { mutableStateOf("") }
    val coverUrl = remember { mutableStateOf("") }
    val avatarName = remember { mutableStateOf("") }
    val videoUrl = remember { mutableStateOf("") }
    val agreed = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val uploadState = viewModel.uploadState.collectAsState()
    // Both flows are viewed as State<UiState<*>>, the type handed to UploadPageContent; the
    // generic cast is not checked at runtime.
    @Suppress("UNCHECKED_CAST") val videos = viewModel.uiState.collectAsState() as State<UiState<*>>
    @Suppress("UNCHECKED_CAST") val voices = assetsViewModel.uiState.collectAsState() as State<UiState<*>>
    val context = LocalContext.current
    val successMessage = stringResource(R.string.digital_human_submit_success)
    val nameHint = stringResource(R.string.avatar_name_hint)
    // One consent config serves both uploadNavigator here and UploadPageContent, which also
    // receives it.
    val permissionRequester = rememberBiometricConsentConfig()

    val submitNavigator = rememberLoginDialogActions(navHostController) {
        // For a new item, id is already null, so the isEdit check passes the same value either
        // way. A blank avatarName falls back to the route name: an empty avatarName with assetId
        // "Lead" sends "Lead".
        assetsViewModel.submitAvatar(
            id = if (isEdit) id else null,
            name = avatarName.value.ifEmpty { name },
            videoUrl = videoUrl.value,
            coverUrl = coverUrl.value,
        ) {
            submitting.value = false
            // stringResource is composable and cannot run inside this callback, so the text was
            // resolved earlier into successMessage.
            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
            // Back on the assets screen, its actors tab shows the new digital human.
            ChunkConverters(navHostController, 2).invoke()
        }
    }

    // This is keyed on the upload result, so each new result for the video shown copies its url
    // into videoUrl. A null result, or one for an earlier pick, leaves videoUrl as it is.
    LaunchedEffect(uploadState.value) {
        uploadState.value?.takeIf { it.path == localVideoPath.value }?.let { videoUrl.value = it.url }
    }

    LaunchedEffect(isEdit, name, editId) {
        // In a group, a blank name is prefilled from the group's title and its member count
        // (editId holds the route's groupMembers), e.g. "Team-形象4" for a group of 3.
        AvatarNameUpdater(isEdit, editId, name, avatarName).invoke(this)
    }

    // remember keeps one picker config across recompositions. It allows a single video only, which
    // is why the result handler reads just the first item.
    val matisse = remember {
        Matisse(
            maxSelectable = 1,
            imageEngine = CoilImageEngine(),
            mediaType = MediaType.VideoOnly
        )
    }
    val mediaPickerLauncher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        val media = result?.firstOrNull()
        if (media != null) {
            localVideoPath.value = media.path
            // videoUrl is cleared before the upload starts so that a url from an earlier video is
            // not submitted with this one. The upload effect refills it only when the result's
            // path equals this new localVideoPath.
            videoUrl.value = ""
            viewModel.uploadVideo(media.path)
        }
    }
    val uploadNavigator = rememberLoginDialogActions(navHostController) {
        // The picker is launched only once the face-data consent is given.
        permissionRequester.runOrRequest(
            BiometricConsentSpec(NavigationTarget.Face, "digital_human", "actor_video_create", "upload_click", "video", "open_gallery")
        ) { mediaPickerLauncher.launch(matisse) }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_bg)),
        topBar = {
            IconButton(onClick = { navHostController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) { paddingValues ->
        UploadPageContent(
            paddingValues,
            videos,
            voices,
            submitNavigator,
            uploadNavigator,
            permissionRequester,
            navHostController,
            isEdit,
            name,
            context,
            localVideoPath,
            videoUrl,
            avatarName,
            nameHint,
            coverUrl,
            agreed,
            submitting,
        )
    }
}

/**
 * Rounded card listing the given tips, each prefixed with a bullet
 */
@Composable
fun TipList(tips: List<String>) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        for (tip in tips) {
            // Every row, the last included, adds 8dp below it, inside the card's 16dp padding. An
            // empty list draws only the padded card.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
            ) {
                // The bullet is its own Text, so a long tip wraps within the remaining width and
                // its wrapped lines start after the bullet, not under it.
                Text(
                    text = "· ",
                    color = colorResource(R.color.white_60),
                    fontSize = 12.sp
                )
                Text(
                    text = tip,
                    color = colorResource(R.color.white_60),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Video preview box with an × button in the top end corner that calls [onClick].
 */
@Composable
fun CloseChip(contentDescription: String, onClick: () -> Unit) {
    // clip comes before background, so the fill follows the 12dp rounded corners.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.upload_bg))
    ) {
        // contentDescription is used as the video path, not as accessibility text. factory creates
        // the VideoView once, sets the path and starts playback. update passes the current path
        // again, and only factory calls start().
        AndroidView(
            factory = { ctx ->
                VideoView(ctx).apply {
                    setVideoPath(contentDescription)
                    start()
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view -> view.setVideoPath(contentDescription) }
        )
        // The × is drawn over the top end of the video. clip and background come before clickable,
        // so the tap target is the translucent pill including its 8dp side padding, but not the
        // outer 8dp margin.
        Text(
            text = "×",
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0x99000000))
                .padding(horizontal = 8.dp)
                .clickable { onClick() },
            color = colorResource(R.color.white),
            fontSize = 14.sp
        )
    }
}
