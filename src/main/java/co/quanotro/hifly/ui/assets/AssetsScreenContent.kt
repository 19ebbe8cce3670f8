/*
 * Draws a two-tab Compose screen for making a voice from audio: a recording tab and a local upload
 * tab, chosen by extractionState, where 0 selects recording and any other value selects upload.
 * All state lives in the MutableState holders and lists passed to the constructor, so values
 * written by the action objects or the view model cause the matching parts to recompose. Click
 * handlers are not lambdas but action objects built from those same holders, the navigation
 * controllers and the voice name and language. After the tab body come overlays: the read-aloud
 * sheet, the create-voice hint, the consent dialog, a loading dialog and a permission banner, each
 * shown by its own flag.
 */
package co.quanotro.hifly.ui.assets

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.b1
import androidx.compose.foundation.text.selection.D0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.G_2
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.ConfirmRecordingAction
import co.quanotro.hifly.ui.agent.NavigationClickAction
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.HintDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.PermissionTipBanner
import co.quanotro.hifly.view.ReadAloudCard
import co.quanotro.hifly.view.ReadAloudSheet
import co.quanotro.hifly.view.TabTitle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import consent.BiometricConsentDialog
import router.AppRouter
import voice.CreateVoiceAction

/**
 * Content of the assets screen: the recording and upload tabs plus their dialogs.
 */
class AssetsScreenContent(
    val audioList: SnapshotStateList<Any>,
    val fragmentManager: G_2,
    val navController: LoginDialogActions,
    val voiceNavController: LoginDialogActions,
    val navigationState: BiometricConsentConfig,
    val uiState: MutableState<UiState>,
    val extractionState: MutableIntState,
    val showSheet: MutableState<Boolean>,
    val readAloudContent: MutableState<ReadAloudContent>,
    val recordingStatus: MutableIntState,
    val context: Context,
    val titleText: MutableState<String>,
    val viewModel: AssetsViewModel,
    val audioState: MutableState<Int>,
    val audioRecorder: AppRouter,
    val voiceName: String,
    val voiceLanguage: String,
    val uploadedFileName: MutableState<String>,
    val showCreateVoiceDialog: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>,
    val showPermissionDialog: MutableState<Boolean>,
) {
    /**
     * Must be called from a composable context. It reads every state holder it uses on each pass,
     * so any holder change reruns the affected branches; nothing is cached between calls.
     */
    @Composable
    fun renderContent(paddingValues: PaddingValues) {
        // The caller's paddingValues are applied before the 24dp side padding, so the content sits
        // inside both insets; fillMaxSize comes last and fills the space that remains.
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 24.dp)
                .fillMaxSize(),
        ) {
            // The tab header has a fixed 46dp height, so switching tabs does not shift the body
            // below it.
            Row(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both branches keep the audio-extraction label on the left and the local-upload
                // label on the right. Only the styling swaps: the selected tab is drawn as a
                // TabTitle and the other as a dimmed, clickable Text whose 16dp padding faces its
                // neighbour.
                if (extractionState.intValue == 0) {
                    TabTitle(Modifier, stringResource(R.string.audio_extraction), 0f)
                    Text(
                        text = stringResource(R.string.local_up),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .clickable(onClick = IntStateClickAction(extractionState, 9)),
                        color = colorResource(R.color.white_60),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                } else {
                    // In this branch extractionState is nonzero. The clickable label is built with
                    // extractionState and 7, while the one in the other branch uses 9.
                    Text(
                        text = stringResource(R.string.audio_extraction),
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable(onClick = IntStateClickAction(extractionState, 7)),
                        color = colorResource(R.color.white_60),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp,
                    )
                    TabTitle(Modifier, stringResource(R.string.local_up), 0f)
                }
            }
            // This uses the same == 0 test as the header, so header and body always agree on which
            // tab is shown.
            if (extractionState.intValue == 0) {
                // Recording tab; status -1: not started, 0: recording, 1: stopped and can be continued
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The card gets showSheet through StateClickAction. The ReadAloudSheet at the
                    // end of this method is drawn only while showSheet.value is true, so the two
                    // are linked only by that holder.
                    ReadAloudCard(Modifier, StateClickAction(11, showSheet), readAloudContent.value)
                    Column(
                        modifier = Modifier
                            .padding(bottom = 20.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The title block is hidden while status is -1. The Box keeps its 27dp
                        // height whether or not the animation is inside it, so the title stays at
                        // the same place when status moves between 0 and 1.
                        if (recordingStatus.intValue != -1) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(27.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Coil loads the drawable resource through an ImageRequest built
                                // with the context. wrapContentSize lets the image take its own
                                // size, centred in the 27dp box.
                                if (recordingStatus.intValue == 0) {
                                    AsyncImage(
                                        model = ImageRequest.Builder(context)
                                            .data(R.drawable.voice_loading_new)
                                            .build(),
                                        contentDescription = null,
                                        modifier = Modifier.wrapContentSize(),
                                    )
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                // Only at status 1 does a 24dp play icon appear to the left of the
                                // title, with a 4dp gap.
                                if (recordingStatus.intValue == 1) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_play),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(end = 4.dp)
                                            .size(24.dp),
                                    )
                                }
                                // Only shows titleText.value. Writing to that holder elsewhere
                                // recomposes this text.
                                Text(
                                    text = titleText.value,
                                    color = colorResource(R.color.white),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight(500),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 28.sp,
                                )
                            }
                        }
                        // SpaceEvenly spreads whatever buttons are present. At status -1 or 0 only
                        // the central button exists. At status 1 the row is clear, record, OK.
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This test is true for every status except -1 and 0, so it covers 1
                            // and also any other value. For example, status 2 also shows the clear
                            // button.
                            if (recordingStatus.intValue != -1 && recordingStatus.intValue != 0) {
                                Image(
                                    painter = painterResource(R.drawable.ic_clear),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(60.dp)
                                        .clickable(onClick = IntStateClickAction(recordingStatus, 8)),
                                )
                            }
                            // Only the icon depends on status: stop while it is 0, record
                            // otherwise. The click handler is always NavigationClickAction with
                            // navController and 3, so starting, stopping and continuing all go
                            // through the same action.
                            Image(
                                painter = painterResource(
                                    if (recordingStatus.intValue == 0) R.drawable.ic_stop else R.drawable.ic_record
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(80.dp)
                                    .clickable(onClick = NavigationClickAction(navController, 3)),
                            )
                            // Uses the same visibility test as the clear button.
                            // ConfirmRecordingAction gets the view model, the audioState holder,
                            // audioRecorder, and the voice name and language fixed at
                            // construction.
                            if (recordingStatus.intValue != -1 && recordingStatus.intValue != 0) {
                                Image(
                                    painter = painterResource(R.drawable.ic_ok),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(60.dp)
                                        .clickable(
                                            onClick = ConfirmRecordingAction(
                                                viewModel,
                                                audioState,
                                                audioRecorder,
                                                voiceName,
                                                voiceLanguage,
                                            )
                                        ),
                                )
                            }
                        }
                        // Status values outside -1..1 fall to the else branch. Status 2 would show
                        // the clear and OK buttons together with the start-recording prompt.
                        Text(
                            text = stringResource(
                                when (recordingStatus.intValue) {
                                    -1 -> R.string.click_to_start_recording
                                    0 -> R.string.click_to_stop_recording
                                    1 -> R.string.click_to_continue_recording
                                    else -> R.string.click_to_start_recording
                                }
                            ),
                            color = colorResource(R.color.white),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp,
                        )
                    }
                }
            } else {
                // Upload tab
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 16.dp),
                ) {
                    // weight(1f) lets this Box take all height not used by the button below, which
                    // keeps the GradientButton at the bottom of the tab.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                    ) {
                        // The whole 88dp rounded tile is one click target. UploadClickAction gets
                        // voiceNavController, the uploadedFileName holder and 2.
                        Box(
                            modifier = Modifier
                                .width(88.dp)
                                .height(88.dp)
                                .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                                .clickable(onClick = UploadClickAction(voiceNavController, uploadedFileName, 2)),
                        ) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // A non-empty uploadedFileName is treated as a finished upload and
                                // shows the success icon and text. An empty string shows the
                                // upload prompt, with a larger 40dp icon and no top padding on its
                                // text.
                                if (uploadedFileName.value.length > 0) {
                                    Image(
                                        painter = painterResource(R.drawable.icon_audio_success),
                                        contentDescription = null,
                                        modifier = Modifier.size(32.dp),
                                    )
                                    Text(
                                        text = stringResource(R.string.upload_audio_success),
                                        modifier = Modifier.padding(top = 8.dp),
                                        color = colorResource(R.color.title_card),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight(400),
                                        lineHeight = 20.sp,
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(R.drawable.icon_audio_uoload),
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp),
                                    )
                                    Text(
                                        text = stringResource(R.string.upload_audio),
                                        color = colorResource(R.color.title_card),
                                        fontSize = 11.sp,
                                        fontWeight = FontWeight(400),
                                        lineHeight = 20.sp,
                                    )
                                }
                            }
                            // The close icon is a sibling of the tile's Column, aligned to the top
                            // end of the tile. clickable comes before padding(4.dp), so the full
                            // 28dp area takes taps while the image is drawn in the inner 20dp.
                            // Because it is drawn on top, it gets taps in that corner before the
                            // tile's own click handler.
                            if (uploadedFileName.value.length > 0) {
                                Image(
                                    painter = painterResource(R.drawable.ic_close),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(28.dp)
                                        .align(Alignment.TopEnd)
                                        .clickable(onClick = StateClickAction(12, uploadedFileName))
                                        .padding(4.dp),
                                )
                            }
                        }
                    }
                    // The third argument is true only while uploadedFileName is non-empty, so the
                    // next-step button's state follows the tile. NextStepAction gets
                    // audioRecorder, the voice name and language, and 0; unlike the tile, it is
                    // not given the file name holder.
                    GradientButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 12.dp)
                            .height(56.dp),
                        stringResource(R.string.next_step),
                        uploadedFileName.value.length > 0,
                        NextStepAction(audioRecorder, voiceName, voiceLanguage, 0),
                        RoundedCornerShape(40.dp),
                    )
                }
            }
        }
        // The overlays below are emitted after the main Column and outside it. Each has its own
        // flag, so more than one can be shown in the same pass. The sheet gets audioList twice:
        // once wrapped with readAloudContent and once on its own.
        if (showSheet.value) {
            ReadAloudSheet(
                Modifier,
                StateClickAction(13, showSheet),
                b1(18, audioList, readAloudContent),
                audioList,
            )
        }
        // Confirming hands CreateVoiceAction the fragment manager, dialogState, recordingStatus
        // and showPermissionDialog. This ties the dialog to the recording tab and to the
        // permission banner further down.
        if (showCreateVoiceDialog.value) {
            HintDialog(
                onDismiss = StateClickAction(17, showCreateVoiceDialog),
                onConfirm = CreateVoiceAction(fragmentManager, dialogState, recordingStatus, showPermissionDialog, 8),
                width = 270.dp,
                title = stringResource(R.string.create_my_voice),
                content = stringResource(R.string.my_voice_hint),
                contentHeight = 112.dp,
                confirmText = stringResource(R.string.full_unlocking),
            )
        }
        // Composed on every pass with no condition here. Whether anything is visible depends on
        // navigationState and on that composable.
        BiometricConsentDialog(navigationState)
        // showLoading is read from the current UiState value, so replacing uiState.value with a
        // new state is what shows or hides the loading dialog.
        if (uiState.value.showLoading) {
            LoadingDialog(D0_2(22))
        }
        // Drawn last among the overlays. The banner gets showPermissionDialog through
        // StateClickAction, and CreateVoiceAction above also holds this flag.
        if (showPermissionDialog.value) {
            PermissionTipBanner(
                Modifier.fillMaxWidth(),
                stringResource(R.string.audio_permissions),
                stringResource(R.string.audio_permissions_content),
                StateClickAction(10, showPermissionDialog),
            )
        }
    }
}
