/*
 * Builds a full-screen video-clone page as a callable composable object: a scrolling list, a
 * gradient bottom bar with status text and a start button, and a stack of overlays. Each overlay
 * appears only while its own MutableState flag is true. The constructor receives many state
 * holders and shares them with the list content and the small action objects built here, so when
 * those actions change a holder, this composable recomposes and shows or hides the matching
 * picker, dialog or sheet. Children of the Box are drawn in order, so overlays declared later sit
 * on top of earlier ones.
 */
package co.quanotro.hifly.ui.work

import android.content.Context
import androidx.compose.foundation.background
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.NavigationEvents
import co.quanotro.hifly.ui.agent.AgentStateAction
import co.quanotro.hifly.ui.agent.NavigationClickAction
import co.quanotro.hifly.ui.user.UserNavigationAction
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.ConfirmDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.MediaPicker
import co.quanotro.hifly.view.PermissionTipDialog
import co.quanotro.hifly.view.PrimaryButton
import effects.NavigationEffect
import github.leavesczy.matisse.MediaType
import kotlin.math.max
import p2.I_2

/**
 * Holds every input as a private constructor value. The plain values (heights, padding, isEnabled,
 * statusText) are fixed for an instance. The MutableState holders are shared with whoever created
 * this object, so reading them inside invoke subscribes the composable to their changes.
 */
class VideoCloneContent(
    private val minSheetHeight: Float,
    private val maxSheetHeight: Float,
    private val onBack: LoginDialogActions,
    private val onOpenVideo: LoginDialogActions,
    private val sheetState: MutableState<Boolean>,
    private val context: Context,
    private val bottomPadding: Float,
    private val mediaList: List<*>,
    private val onPickMedia: LoginDialogActions,
    private val uiState: State<UiState>,
    private val viewModel: WorkViewModel2,
    private val onClose: LoginDialogActions,
    private val navigator: NavigationEvents,
    private val billing: I_2,
    private val isEnabled: Boolean,
    private val hasStoragePermission: MutableState<String>,
    private val hasCameraPermission: MutableState<String>,
    private val pickerState: MutableState<String>,
    private val maxHeightState: MutableFloatState,
    private val midHeightState: MutableFloatState,
    private val minHeightState: MutableFloatState,
    private val showVideoPicker: MutableState<Boolean>,
    private val videoUri: MutableState<String>,
    private val imageUri: MutableState<String>,
    private val showImagePicker: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>,
    private val sheetDragState: MutableIntState,
    private val sheetMode: MutableState<ReplaceMode>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val pendingResult: MutableState<String>,
    private val statusText: String,
    private val showPermissionDialog: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val progressState: MutableIntState,
    private val showVipDialog: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val resultState: MutableState<VideoCloneResult?>,
    private val resultTextState: MutableState<String>,
    private val dismissState: MutableState<Boolean>,
    private val allowVideoFlag: MutableState<Boolean>,
    private val allowImageFlag: MutableState<Boolean>,
    private val allowAudioFlag: MutableState<Boolean>,
    private val allowTextFlag: MutableState<Boolean>
) {
    // Takes the padding from the enclosing scaffold and lays out the page. Each callback is
    // remembered, so the same action object is reused across recompositions until one of its keys
    // changes.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(colorResource(R.color.black_bg)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the nine listed values are remember keys, so the list content object is rebuilt
            // only when one of them changes. The remaining arguments are state holders, passed as
            // objects rather than as their current values.
            val listContent = remember(
                minSheetHeight, maxSheetHeight, onBack, onOpenVideo, sheetState,
                context, bottomPadding, mediaList, onPickMedia
            ) {
                VideoCloneListContent(
                    maxSheetHeight, mediaList, minSheetHeight, onBack, onOpenVideo,
                    hasStoragePermission, hasCameraPermission, pickerState,
                    maxHeightState, midHeightState, minHeightState, showVideoPicker,
                    videoUri, imageUri, showImagePicker, sheetState, context, showSheet,
                    bottomPadding, sheetDragState, onPickMedia, sheetMode,
                    sheetVisibleState, pendingResult
                )
            }
            // The 140.dp bottom content padding lets the last items scroll clear of the bottom
            // bar, which is drawn over the list because the Box aligns it at BottomCenter.
            // imePadding lifts the list when the soft keyboard opens.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .padding(horizontal = 24.dp),
                contentPadding = PaddingValues(bottom = 140.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                content = listContent
            )
            // Bottom bar that fades from transparent into the page background
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, colorResource(R.color.black_bg))
                        )
                    )
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // statusText is a plain String constructor value, so this text changes only when a
                // new instance is composed.
                Text(
                    text = statusText,
                    modifier = Modifier.padding(bottom = 14.dp),
                    color = Color.White.copy(alpha = 0.72f),
                    fontSize = 13.sp,
                    lineHeight = 20.sp
                )
                val startText = stringResource(R.string.video_clone_start)
                // Keyed on onClose, so a new click action is built only when onClose itself
                // changes.
                val onStart = remember(onClose) { NavigationClickAction(onClose, 9) }
                // Enablement comes from the fixed isEnabled value, not from any state holder read
                // here.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = startText,
                    enabled = isEnabled,
                    onClick = onStart,
                    shape = RoundedCornerShape(40.dp),
                    height = 56.dp,
                    contentPadding = PaddingValues(0.dp)
                )
            }
            // The picker stays in composition while showVideoPicker is true. Its dismiss action
            // wraps the same flag and is built once with no keys.
            if (showVideoPicker.value) {
                // Prefer the second path and fall back to the first one when it is blank
                var path = hasCameraPermission.value
                // isBlank treats both an empty string and a whitespace-only string as missing. For
                // example, "  " falls back to hasStoragePermission.value.
                if (path.isBlank()) {
                    path = hasStoragePermission.value
                }
                val onDismiss = remember { WorkStateAction(17, showVideoPicker) }
                MediaPicker(path, MediaType.VideoOnly, onDismiss)
            }
            // The image picker takes its starting path from videoUri.value.
            if (showImagePicker.value) {
                val path = videoUri.value
                val onDismiss = remember { WorkStateAction(18, showImagePicker) }
                MediaPicker(path, MediaType.ImageOnly, onDismiss)
            }
            // Shows the permission tip with localized title and body while showPermissionDialog is
            // true.
            if (showPermissionDialog.value) {
                val title = stringResource(R.string.media_permissions)
                val content = stringResource(R.string.media_permissions_content)
                val onDismiss = remember { WorkStateAction(19, showPermissionDialog) }
                PermissionTipDialog(Modifier.fillMaxWidth(), title, content, onDismiss)
            }
            // The progress overlay and the loading dialog never show together. Any non-empty
            // errorText wins, and it passes the current progressState value. The loading dialog
            // appears only when errorText is empty and uiState reports showLoading.
            if (errorText.value.length > 0) {
                ProgressOverlay(progressState.intValue, 0)
            } else if (uiState.value.showLoading) {
                // The cancel action is keyed on viewModel, so it always targets the current view
                // model.
                val onCancel = remember(viewModel) { WorkViewModelAction(viewModel, 2) }
                LoadingDialog(onCancel, 60000L)
            }
            // NavigationEffect sits outside every condition, so it is composed on every pass,
            // whatever overlays are showing.
            NavigationEffect(navigator)
            // The confirm action receives both billing and the showVipDialog flag. It is rebuilt
            // only when billing changes, while the dismiss action wraps the flag alone.
            if (showVipDialog.value) {
                val confirmText = stringResource(R.string.open_membership)
                val cancelText = stringResource(R.string.cancel)
                val title = stringResource(R.string.video_clone_vip_title)
                val content = stringResource(R.string.video_clone_vip_content)
                val onDismiss = remember { WorkStateAction(20, showVipDialog) }
                val onConfirm = remember(billing) { AgentStateAction(billing, showVipDialog, 6) }
                ConfirmDialog(
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                    title = title,
                    content = content,
                    cancelText = cancelText,
                    confirmText = confirmText
                )
            }
            // The success dialog pairs a flag-clearing dismiss with a confirm action built from
            // billing.
            if (showSuccessDialog.value) {
                val confirmText = stringResource(R.string.to_view)
                val cancelText = stringResource(R.string.cancel)
                val title = stringResource(R.string.video_success)
                val content = stringResource(R.string.video_success_desc)
                val onDismiss = remember { WorkStateAction(21, showSuccessDialog) }
                val onConfirm = remember(billing) { UserNavigationAction(billing, 17) }
                ConfirmDialog(
                    onDismiss = onDismiss,
                    onConfirm = onConfirm,
                    title = title,
                    content = content,
                    cancelText = cancelText,
                    confirmText = confirmText
                )
            }
            // The value is read into a local first so the null check smart-casts it. A
            // MutableState property read directly could not be smart-cast.
            val result = resultState.value
            if (result != null) {
                // The dismiss action holds both resultTextState and resultState, so it can act on
                // the result and its text together.
                val onDismiss = remember { ResultDismissAction(resultTextState, resultState, 2) }
                // The handler is rebuilt when billing, isEnabled or viewModel changes. It gets the
                // sheet and dialog state holders by reference, so it can reopen sheets or raise
                // the success dialog.
                val onAction = remember(billing, isEnabled, viewModel) {
                    ResultActionHandler(
                        billing, resultTextState, resultState, isEnabled, viewModel,
                        pickerState, imageUri, midHeightState, minHeightState,
                        sheetDragState, sheetMode, sheetVisibleState, dismissState,
                        showSuccessDialog
                    )
                }
                VideoCloneResultDialog(result, onDismiss, onAction)
            }
            if (showSheet.value) {
                // The sheet height never goes below maxSheetHeight. For example, a stored 300f
                // against maxSheetHeight 420f gives 420f, while a stored 500f stays 500f.
                val height = max(maxHeightState.floatValue, maxSheetHeight)
                val midHeight = midHeightState.floatValue
                val minHeight = minHeightState.floatValue
                val onDismiss = remember { WorkStateAction(11, showSheet) }
                // Keyed only on the three plain values. The state holders it updates are the same
                // objects on every pass.
                val onHeightChange = remember(maxSheetHeight, context, minSheetHeight) {
                    SheetHeightChangeHandler(
                        maxSheetHeight, context, minSheetHeight, midHeightState,
                        minHeightState, showSheet
                    )
                }
                HeightAdjustSheet(
                    height, minSheetHeight, maxSheetHeight, midHeight, minHeight,
                    onDismiss, onHeightChange
                )
            }
            // The replace-options sheet is gated by dismissState, and its dismiss action wraps
            // that same flag.
            if (dismissState.value) {
                // isReplace is true only when sheetMode holds ReplaceMode.Replace. Any other mode
                // shows the non-replace variant.
                val isReplace = sheetMode.value == ReplaceMode.Replace
                val videoAllowed = allowVideoFlag.value
                val imageAllowed = allowImageFlag.value
                val audioAllowed = allowAudioFlag.value
                val textAllowed = allowTextFlag.value
                // Each toggle wraps only its own flag. These are remembered without keys, so they
                // are recreated only if this branch leaves composition and comes back.
                val toggleVideo = remember { WorkStateAction(12, allowVideoFlag) }
                val toggleImage = remember { WorkStateAction(13, allowImageFlag) }
                val toggleAudio = remember { WorkStateAction(14, allowAudioFlag) }
                val toggleText = remember { WorkStateAction(15, allowTextFlag) }
                val onDismiss = remember { WorkStateAction(16, dismissState) }
                // The confirm action reads all four allow flags and sheetMode. It also receives
                // the sheet, result and dialog holders, so it can close this sheet and update the
                // others, and it is rebuilt only when isEnabled or viewModel changes.
                val onConfirm = remember(isEnabled, viewModel) {
                    ReplaceConfirmAction(
                        sheetMode, allowAudioFlag, allowVideoFlag, allowImageFlag,
                        allowTextFlag, isEnabled, viewModel, pickerState, imageUri,
                        midHeightState, minHeightState, sheetDragState,
                        sheetVisibleState, resultState, dismissState, showSuccessDialog
                    )
                }
                ReplaceOptionsSheet(
                    isReplace, videoAllowed, imageAllowed, audioAllowed, textAllowed,
                    toggleVideo, toggleImage, toggleAudio, toggleText, onDismiss, onConfirm
                )
            }
        }
    }
}
