/*
 * Renders a step-by-step screen and one picture-and-audio list item. The screen reads the current
 * UI state from stepState, shows a step indicator whose taps go to viewModel.goToStep, and then
 * picks a page for steps 1 to 3. Each page receives view-model method references and small
 * callback objects. Those objects are built over MutableState holders that the caller owns, so
 * changes made through them appear wherever else those holders are read. A banner is drawn over
 * the page while an upload or a submission is running. MaterialUploadItem lays out a picture
 * section, with an upload box, a preview dialog and recommended videos, and an audio tile whose
 * look depends only on whether audioPath is empty.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import callbacks.StepCallback
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.AssetsCallback
import co.quanotro.hifly.ui.assets.AssetsStateCallback
import co.quanotro.hifly.ui.work.WorkStateAction
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.view.AudioPickAction
import co.quanotro.hifly.view.MediaPreviewDialog
import co.quanotro.hifly.view.MediaUploadBox
import co.quanotro.hifly.view.PicturePickAction
import co.quanotro.hifly.view.RecommendVideoList
import co.quanotro.hifly.view.ViewAction
import co.quanotro.hifly.view.ViewCallbackAction
import co.quanotro.hifly.view.ViewStateAction
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaType

/**
 * Declaring invoke as an operator lets callers write LiveV2Content(...) as if it were a plain
 * composable function.
 */
object LiveV2Content {

    // Scaffold content: step indicator on top, the current step's page below it.
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        viewModel: LiveV2ViewModel,
        stepState: MutableState<LiveV2UiState>,
        context: Context,
        materialLauncher: ManagedActivityResultLauncher<*, *>,
        permissionState: MutableState<*>,
        videoLauncher: ManagedActivityResultLauncher<*, *>,
        permissionLauncher: ManagedActivityResultLauncher<*, *>,
        pickerTarget: MutableState<*>,
        pickerMode: MutableState<*>,
        matisse: Matisse,
        permissionDialogVisible: MutableState<*>,
        settingsDialogVisible: MutableState<*>,
        pickedMaterial: MutableState<*>,
        segmentTarget: MutableState<*>,
        voiceDialogVisible: MutableState<*>,
        mixPreviewTarget: MutableState<*>,
    ) {
        // Reading stepState.value during composition subscribes this composable to that state, so
        // assigning a new LiveV2UiState recomposes the indicator, the page and the banner
        // together.
        val uiState = stepState.value
        val currentStep = uiState.currentStep

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // The indicator gets both the current step and maxStep, and it hands step changes
            // straight to viewModel.goToStep.
            LiveV2StepIndicator(uiState.currentStep, uiState.maxStep, viewModel::goToStep)
            // Children of a Box are stacked, so the banner added after the page is drawn on top of
            // it instead of pushing it down.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Only 1, 2 and 3 have a page, so any other value, such as 0 or 4, leaves this
                // area empty while the indicator is still shown.
                when (currentStep) {
                    // The two picker actions get the same shared holders and launchers and differ
                    // only in their trailing argument, 0 versus 1. Both therefore write into the
                    // same pickerTarget, pickerMode and pickedMaterial states. New instances are
                    // created on every recomposition.
                    1 -> LiveV2Step1Basic(
                        uiState,
                        LiveV2MaterialPickerAction(
                            pickerTarget, pickerMode, permissionLauncher, context, materialLauncher, matisse,
                            videoLauncher, permissionState, permissionDialogVisible, settingsDialogVisible,
                            pickedMaterial, 0,
                        ),
                        LiveV2MaterialPickerAction(
                            pickerTarget, pickerMode, permissionLauncher, context, materialLauncher, matisse,
                            videoLauncher, permissionState, permissionDialogVisible, settingsDialogVisible,
                            pickedMaterial, 1,
                        ),
                        viewModel::useRecommendedVideo,
                        viewModel::clearMaterial,
                        viewModel::selectRoute,
                        viewModel::retryRecognition,
                    )

                    // The step-2 callback objects wrap segmentTarget and voiceDialogVisible, which
                    // belong to the caller, so any state they set is seen by every other reader of
                    // those holders.
                    2 -> com.bumptech.glide.c_2.e(
                        uiState,
                        viewModel::toggleSegment,
                        viewModel::updateSegmentText,
                        viewModel::restoreOriginalText,
                        viewModel::toggleAutomaticSelection,
                        StepCallback(viewModel, stepState, segmentTarget, 25),
                        viewModel::updateScript,
                        viewModel::chooseClonedVoice,
                        LiveV2StateAction(1, voiceDialogVisible),
                        viewModel::retryRecognition,
                    )

                    // calculateCost() runs during composition each time this branch recomposes, so
                    // it is recomputed on every state change while step 3 is showing.
                    3 -> com.bumptech.glide.d_2.k(
                        uiState,
                        viewModel.calculateCost(),
                        viewModel::selectStyle,
                        viewModel::selectModel,
                        viewModel::selectAmbience,
                        viewModel::selectBgm,
                        AssetsStateCallback(4, mixPreviewTarget),
                        viewModel::updateMixLevel,
                        viewModel::createMixPreview,
                    )

                    else -> Unit
                }

                // When both flags are true, isUploading decides the message. For example,
                // isUploading=true with isSubmitting=true shows the upload text, and the
                // submitting text appears only once uploading is false.
                if (uiState.isUploading || uiState.isSubmitting) {
                    HintBanner(
                        message = if (uiState.isUploading) "素材上传中…" else "正在创建生成任务…",
                    )
                }
            }
        }
    }
}

// List item with the picture picker, recommended videos and the audio upload box.
@Composable
fun LazyItemScope.MaterialUploadItem(
    onPickerOpen: () -> Unit,
    onPermissionRequest: Function2<*, *, *>,
    pictureLauncher: ManagedActivityResultLauncher<*, *>,
    activity: androidx.fragment.app.G_2,
    onRecommendVideoClick: Function1<*, *>,
    recommendVideos: RecommendVideos,
    pictureUrl: MutableState<String>,
    pictureMatisse: Matisse,
    permissionDialogVisible: MutableState<*>,
    permissionDeniedVisible: MutableState<*>,
    pictureFromRecommend: MutableState<*>,
    showPicturePreview: MutableState<Boolean>,
    audioPath: String,
    audioLauncher: ManagedActivityResultLauncher<*, *>,
    audioMatisse: Matisse,
    onClearAudio: () -> Unit,
) {
    // weight(1f) lets the title take all the width left in the row.
    Row(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
    ) {
        Text(
            text = stringResource(R.string.picture),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.title_card),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp,
        )
    }
    // The click action, both state actions and the displayed value all use the same pictureUrl
    // holder, so a new pick shows up in the box on the next recomposition. The permission callback
    // and the two dialog flags are passed along so the pick action can use them.
    MediaUploadBox(
        Modifier.clickable(
            onClick = PicturePickAction(
                onPickerOpen, onPermissionRequest, pictureUrl, pictureLauncher, pictureMatisse, activity,
                permissionDialogVisible, permissionDeniedVisible, 0,
            ),
        ),
        pictureUrl.value,
        MediaType.ImageOnly,
        WorkStateAction(pictureUrl, pictureFromRecommend, 11),
        WorkStateAction(pictureUrl, showPicturePreview, 12),
        AssetsCallback(24),
    )
    // The dialog exists only while showPicturePreview is true, and its action is built over that
    // same flag. It shows pictureUrl as it was read at composition time.
    if (showPicturePreview.value) {
        MediaPreviewDialog(pictureUrl.value, MediaType.ImageOnly, ViewStateAction(1, showPicturePreview))
    }
    // The second handler is given pictureUrl, onRecommendVideoClick and pictureFromRecommend, the
    // same picture holders the upload box above uses.
    RecommendVideoList(
        Modifier,
        ViewAction(2),
        androidx.compose.foundation.text.m_2(pictureUrl, onRecommendVideoClick, pictureFromRecommend, 3),
        recommendVideos,
    )
    Row(
        modifier = Modifier
            .padding(top = 28.dp)
            .fillMaxWidth(),
    ) {
        // The extra 2dp top padding sits only on this title, not on the picture title above.
        Text(
            text = stringResource(R.string.upload_audio),
            modifier = Modifier
                .weight(1f)
                .padding(top = 2.dp),
            color = colorResource(R.color.title_card),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp,
        )
    }
    // CenterStart keeps the fixed 88dp tile at the start edge of the full-width row instead of
    // centering it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // audioPath is a plain String rather than a MutableState, so AudioPickAction captures the
        // path from this composition. The tile changes only when the caller recomposes it with a
        // new path.
        Box(
            modifier = Modifier
                .width(88.dp)
                .height(88.dp)
                .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                .clickable(
                    onClick = AudioPickAction(
                        audioPath, onPickerOpen, onPermissionRequest, audioLauncher, audioMatisse, activity,
                        permissionDialogVisible, permissionDeniedVisible, 0,
                    ),
                ),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // An empty string is the only "no audio" case, and any non-empty path shows the
                // success icon and text.
                if (audioPath.isNotEmpty()) {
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
                    // The placeholder icon is 40dp, larger than the 32dp success icon, and its
                    // label has no top padding.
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
            // Remove button for an uploaded audio file
            if (audioPath.isNotEmpty()) {
                // Because it comes after the Column in the same Box, this icon is drawn over the
                // tile's top-end corner. Since clickable comes before padding, the whole 28dp
                // square reacts to taps while the drawing is inset to 20dp, which is 28 minus 4dp
                // on each side. The tap calls onClearAudio through ViewCallbackAction.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.TopEnd)
                        .clickable(onClick = ViewCallbackAction(11, onClearAudio))
                        .padding(4.dp),
                )
            }
        }
    }
}
