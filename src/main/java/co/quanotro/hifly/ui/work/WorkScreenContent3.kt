/*
 * Renders the work-creation screen as a full-size box: a scrollable form, a bottom-pinned create
 * button, and overlays drawn on top while their flags are set. Every piece of state is owned by
 * the caller and passed in as State or MutableState holders, so this composable only reads and
 * writes them. The form items, the button's enabled check and the dialogs all share the same
 * holders, so an edit in one place recomposes the others. Voice browsing, playback and collection
 * are delegated to AssetsViewModel, and the final voice choice is handed to WorkViewModel2.
 */
package co.quanotro.hifly.ui.work

import androidx.activity.compose.p_2
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.o0_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.G_2
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.navigateToWorks
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.alertDialog
import co.quanotro.hifly.view.loadingIndicator
import co.quanotro.hifly.view.mediaSourceDialog
import co.quanotro.hifly.view.permissionDialog
import co.quanotro.hifly.view.voiceGroupList
import consent.BiometricConsentHost
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.CoroutineScope
import p2.I_2

@Composable
fun WorkScreenContent(
    paddingValues: PaddingValues,
    focusManager: FocusManager,
    navController: I_2,
    router: BiometricConsentConfig,
    formSections: List<*>,
    launcher: p_2,
    fragmentManager: G_2,
    optionChecked: MutableState<Boolean>,
    scope: CoroutineScope,
    voiceList: State<VoiceList?>,
    formOptions: List<*>,
    uiState: State<UiState<*>>,
    onNavigate: LoginDialogActions,
    onVoiceNavigate: LoginDialogActions,
    assetsViewModel: AssetsViewModel,
    voiceGroups: State<VoiceGroups?>,
    workViewModel: WorkViewModel2,
    voices: State<Voices?>,
    tempPath: MutableState<String>,
    matisse: Matisse,
    showPermissionDialog: MutableState<Boolean>,
    imageUrl: MutableState<String>,
    uploadProgress: o0_2,
    selectedIndex: o0_2,
    showImagePicker: MutableState<Boolean>,
    description: MutableState<String>,
    isVoicePlaying: MutableState<Boolean>,
    showVoiceDialog: MutableState<Boolean>,
    voiceSpeed: o0_2,
    subtitleEnabled: MutableState<Boolean>,
    selectedVoiceGroups: State<VoiceGroups?>,
    playingVoice: MutableState<VoiceList?>,
    pendingVoice: MutableState<VoiceList?>,
    voiceConfirmed: MutableState<Boolean>,
    showSuccessDialog: MutableState<Boolean>,
) {
    // BottomCenter alignment puts the button column at the bottom of the screen. Children drawn
    // later sit on top, so dialogs and the loading overlay cover both the list and the button.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping outside an input field drops the keyboard focus
                detectTapGestures { focusManager.clearFocus() }
            }
            .background(colorResource(R.color.black_bg)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The 92dp bottom padding keeps the last form item clear of the button column: a 56dp
        // button plus 30dp bottom padding is 86dp, which leaves a 6dp gap. imePadding lifts the
        // list above the soft keyboard.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(start = 24.dp, end = 24.dp, bottom = 92.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // workFormItems adds the form rows to this LazyColumn scope using the same holders
            // that the button and dialogs read. Filling the image, script or voice there is what
            // enables the create button.
            workFormItems(
                formOptions,
                navController,
                router,
                formSections,
                launcher,
                fragmentManager,
                scope,
                tempPath,
                matisse,
                showPermissionDialog,
                imageUrl,
                uploadProgress,
                selectedIndex,
                showImagePicker,
                optionChecked,
                description,
                voiceList,
                isVoicePlaying,
                showVoiceDialog,
                voiceSpeed,
                subtitleEnabled,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 30.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Example: a script of "  abcd " trims to "abcd", length 4, so the button stays
            // disabled; "abcde" passes if imageUrl is non-blank and a voice is set. The click
            // itself only goes through runOrLogin.
            GradientButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.create),
                // An image, a script of at least five characters and a voice are required
                enabled = imageUrl.value.isNotBlank() &&
                    description.value.trim().length >= 5 &&
                    voiceList.value != null,
                onClick = {
                    onNavigate.runOrLogin()
                },
                shape = RoundedCornerShape(40),
                height = 56.dp,
                contentPadding = PaddingValues(0.dp),
            )
        }
        // Each overlay below is composed only while its flag is true. Its dismiss callback sets
        // the flag back to false, which removes it on the next recomposition.
        if (showImagePicker.value) {
            // The picker receives the current tempPath value and is limited to images.
            mediaSourceDialog(tempPath.value, MediaType.ImageOnly) {
                showImagePicker.value = false
            }
        }
        if (showPermissionDialog.value) {
            permissionDialog(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.media_permissions),
                content = stringResource(R.string.media_permissions_content),
                onDismiss = { showPermissionDialog.value = false },
            )
        }

        // The loading overlay follows showLoading from the shared UiState and sits above the form
        // because it is composed later.
        if (uiState.value.showLoading) {
            loadingIndicator(
                onCancel = {},
            )
        }
        // The consent host is composed on every pass, whatever the flags, and is driven by the
        // router passed in.
        BiometricConsentHost(router)
        // The callbacks are positional, so their order must match voiceGroupList's parameters:
        // dismiss, navigate, group change, play, collect, confirm.
        if (showVoiceDialog.value) {
            voiceGroupList(
                voiceGroup = voiceGroups.value,
                selectedVoiceGroups = selectedVoiceGroups.value,
                voices = voices.value,
                selectedVoice = voiceList.value,
                {
                    // Playback is stopped and the playing markers are cleared before the dialog
                    // hides. Without this, audio could continue after the dialog closes.
                    assetsViewModel.stopVoice()
                    isVoicePlaying.value = false
                    playingVoice.value = null
                    showVoiceDialog.value = false
                },
                {
                    // This callback goes through runOrLogin rather than changing any state here.
                    onVoiceNavigate.runOrLogin()
                },
                { group ->
                    playingVoice.value = null
                    // playingVoice is cleared before the new group loads, so no voice from the
                    // previous group stays marked as playing.
                    assetsViewModel.loadVoices(voiceGroups.value, group)
                },
                { voice ->
                    playingVoice.value = voice
                    // playingVoice is set before playVoice, so the list can mark the item while
                    // the view model starts playback.
                    assetsViewModel.playVoice(voice)
                },
                { voice ->
                    pendingVoice.value = voice
                    // The collected voice is recorded as pending before the view model is asked to
                    // collect it.
                    assetsViewModel.collectVoice(voice)
                },
                { voice ->
                    assetsViewModel.stopVoice()
                    // Confirming stops any preview and passes both the chosen voice and the
                    // currently loaded voices to WorkViewModel2. It then records the choice as
                    // pending and confirmed, and finally goes through runOrLogin.
                    workViewModel.selectVoice(voice, voices.value)
                    pendingVoice.value = voice
                    voiceConfirmed.value = true
                    onVoiceNavigate.runOrLogin()
                },
            )
        }
        // The success dialog offers to view works. Cancel or dismiss clears the flag, and confirm
        // navigates through the shared nav controller.
        if (showSuccessDialog.value) {
            alertDialog(
                onDismiss = { showSuccessDialog.value = false },
                confirmText = stringResource(R.string.to_view),
                dismissText = stringResource(R.string.cancel),
                title = stringResource(R.string.video_success),
                content = stringResource(R.string.video_success_desc),
                onConfirm = { navController.navigateToWorks() },
            )
        }
    }
}
