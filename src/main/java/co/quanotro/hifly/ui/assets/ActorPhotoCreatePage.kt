/*
 * Keeps the photo-to-digital-human page's state in remembered holders and passes them, with both
 * view models' UI states, to AssetUploadContent, which draws the form. A picked photo goes through
 * the Matisse picker, then an upload-URL request and a file upload. Only a finished upload fills
 * ossKey, which the create call sends. Both picking and submitting pass the login gate first, and
 * picking also passes the consent config. The model list loads once, and the held provider code
 * picks the selected model from it.
 */
package co.quanotro.hifly.ui.assets

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import android.widget.Toast
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentSpec
import co.quanotro.hifly.navigation.ChunkConverters
import co.quanotro.hifly.navigation.NavigationTarget
import co.quanotro.hifly.navigation.rememberBiometricConsentConfig
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.assets.viewmodel.uploadFile
import co.quanotro.hifly.ui.assets.viewmodel.uploadUrl
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import github.leavesczy.matisse.CoilImageEngine
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaType

/**
 * A digital human made from a photo (live portrait), alone or, with a numeric groupId, into that
 * group (groupTitle, holding groupMembers members): the page's state around [AssetUploadContent].
 * The photo uploads once picked (behind the login and the face-data consent); submitting checks
 * the name and the model, shows the commitment notice, then creates it (behind the login).
 */
@Composable
fun ActorPhotoCreatePage(
    navHostController: NavHostController,
    groupId: String? = null,
    groupTitle: String? = null,
    groupMembers: String? = null,
    viewModel: AssetsViewModel = hiltViewModel(),
    workViewModel: WorkViewModel2 = hiltViewModel(),
) {
    val context = LocalContext.current
    // A missing or non-numeric id such as "12a" gives null, and that null alone turns group mode
    // off; "12" gives 12, which is sent as the create call's groupId.
    val modelId = groupId?.toLongOrNull()
    val groupMode = modelId != null
    val description = groupTitle ?: ""
    // Both casts give the two states the same UiState<*> type that AssetUploadContent takes.
    @Suppress("UNCHECKED_CAST") val uiState = viewModel.uiState.collectAsState() as State<UiState<*>>
    @Suppress("UNCHECKED_CAST") val modelUiState = workViewModel.uiState.collectAsState() as State<UiState<*>>
    val livePortrait = viewModel.livePortrait.collectAsState()
    val photoPath = remember { mutableStateOf("") }
    // An empty key means the current photo has no finished upload; each new pick clears it again.
    val ossKey = remember { mutableStateOf("") }
    val groupInput = remember { mutableStateOf("") }
    val actorInput = remember { mutableStateOf("") }
    // Holds the chosen model's provider code, which is sent as livePortraitProvider; it is 0 until
    // a model is chosen.
    val providerState = remember { mutableIntStateOf(0) }
    val showModelInfo = remember { mutableStateOf(false) }
    val showOutOfStock = remember { mutableStateOf(false) }
    val showAlert = remember { mutableStateOf(false) }
    // Raised by answers of the server that the app never names, so nothing here sets them.
    val showLimitReached = remember { mutableStateOf(false) }
    val showNoFace = remember { mutableStateOf(false) }
    // True from the submit tap until either the error callback or the success callback of
    // createDigitalHuman runs.
    val submitting = remember { mutableStateOf(false) }
    val consent = rememberBiometricConsentConfig()
    val successMessage = stringResource(R.string.digital_human_submit_success)
    val providers = livePortrait.value?.provider_info_list.orEmpty()
    // This is null when no listed model has the held code, for example before the list has loaded.
    val selectedProvider = providers.firstOrNull { it.provider == providerState.intValue }

    // The Unit key makes the list load once, when the page first enters composition.
    LaunchedEffect(Unit) { viewModel.getLivePortraitList() }
    // The first model is selected until one of the listed models is.
    LaunchedEffect(providers) { ProviderModeSelector(providers, providerState).invoke(this) }
    // A new member of a group is named after the group and its place in it, while the name is blank.
    LaunchedEffect(groupMode, groupMembers, description) {
        AvatarNameUpdater(groupMode, groupMembers, description, groupInput).invoke(this)
    }

    val matisse = remember { Matisse(maxSelectable = 1, imageEngine = CoilImageEngine(), mediaType = MediaType.ImageOnly) }
    val launcher = rememberLauncherForActivityResult(MatisseContract()) { result ->
        val media = result?.firstOrNull() ?: return@rememberLauncherForActivityResult
        photoPath.value = media.path
        // The old key is cleared at once, so a submit made while the new upload runs cannot send
        // the previous photo's key.
        ossKey.value = ""
        // A path with no dot falls back to "jpg"; "/a/IMG.PNG" gives "png".
        val extension = media.path.substringAfterLast('.', "jpg").lowercase()
        // The upload URL is requested first; the file goes to it only in that call's callback.
        viewModel.uploadUrl(extension, co.quanotro.hifly.ui.bean.MediaType.IMAGE.value) { upLoad ->
            viewModel.uploadFile(upLoad.upload_url, media.path) {
                // If another photo was picked while this upload ran, photoPath no longer matches
                // and this late key is dropped, so the key always belongs to the photo now shown.
                if (photoPath.value == media.path) ossKey.value = upLoad.oss_key
            }
        }
    }
    val uploadNavigator = rememberLoginDialogActions(navHostController) {
        // This runs after the login check passes; the picker opens only through the consent
        // config's runOrRequest with this spec.
        consent.runOrRequest(
            BiometricConsentSpec(NavigationTarget.Face, "digital_human", "actor_photo_create", "upload_click", "image", "open_gallery")
        ) { launcher.launch(matisse) }
    }
    val navigator = rememberLoginDialogActions(navHostController) {
        submitting.value = true
        // In group mode the group's title goes as groupTitle and the typed member name as title;
        // on its own, the typed actor name is the groupTitle and title is null.
        viewModel.createDigitalHuman(
            sourceType = 3,
            ossKey = ossKey.value,
            groupTitle = if (groupMode) description else actorInput.value,
            groupId = modelId,
            title = if (groupMode) groupInput.value else null,
            livePortraitProvider = providerState.intValue,
            ignoreNoFaceWarning = false,
            errorBlock = { submitting.value = false },
        ) {
            submitting.value = false
            // The message was read earlier with stringResource, which cannot be called inside this
            // callback.
            Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
            // Back on the assets screen, its actors tab shows the new digital human.
            ChunkConverters(navHostController, 3).invoke()
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.black_bg)),
        topBar = {
            IconButton(onClick = { navHostController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    ) { paddingValues ->
        AssetUploadContent(
            paddingValues,
            uiState,
            modelUiState,
            navigator,
            uploadNavigator,
            consent,
            navHostController,
            viewModel,
            groupMode,
            description,
            modelId,
            context,
            groupMembers ?: "",
            selectedProvider,
            photoPath,
            ossKey,
            groupInput,
            stringResource(R.string.avatar_name_hint),
            actorInput,
            showModelInfo,
            providers,
            providerState,
            showOutOfStock,
            showAlert,
            showLimitReached,
            showNoFace,
            submitting,
        )
    }
}
