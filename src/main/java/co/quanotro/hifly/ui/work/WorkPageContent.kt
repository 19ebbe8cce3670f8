/*
 * Lays out the subtitle removal page. A scrolling column of inputs fills the screen, and a hint
 * and the remove button sit over its bottom edge. Dialogs, a loading indicator and the consent
 * dialog are stacked above both. Every overlay is driven by a state passed in, and each dialog
 * clears its own flag on dismiss. The button is usable only once a video path and a non-blank
 * subtitle exist.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import androidx.navigation.NavHostController
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.view.commonButton
import co.quanotro.hifly.view.alertDialog
import co.quanotro.hifly.view.loadingIndicator
import co.quanotro.hifly.view.mediaSourceDialog
import co.quanotro.hifly.view.permissionDialog

/**
 * navigator feeds the inputs and the media picker, while router is handed to the remove click.
 * userInfo is the controller used to open the works page.
 */
@Composable
fun WorkPageContent(
    paddingValues: PaddingValues,
    navigator: LoginDialogActions,
    uiState: State<UiState<Any?>>,
    router: LoginDialogActions,
    messageHostState: BiometricConsentConfig,
    userInfo: NavHostController,
    videoPath: MutableState<String>,
    subtitleInput: MutableState<String>,
    selectedTab: MutableIntState,
    tabState: MutableIntState,
    showVideoPicker: MutableState<Boolean>,
    title: String,
    showPermissionDialog: MutableState<Boolean>,
    showSuccessDialog: MutableState<Boolean>
) {
    // BottomCenter alignment pins the button column to the bottom, overlapping the list. Children
    // declared later are drawn above earlier ones.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(colorResource(R.color.black_bg)),
        contentAlignment = Alignment.BottomCenter
    ) {
        // imePadding adds bottom padding for the open keyboard, so the inputs stay scrollable
        // above it.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Receives the same video path and subtitle states that the button's enabled check
            // reads below.
            subtitleRemoveInputs(navigator, videoPath, subtitleInput, selectedTab, tabState, showVideoPicker)
        }
        // Bottom area: hint text and the remove button
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 30.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 18.dp),
                color = Color.White.copy(alpha = 0.72f),
                fontSize = 13.sp,
                lineHeight = 20.sp
            )

            // For example, an empty video path, or a subtitle of only spaces, keeps the button
            // disabled. The click passes router to clickSubtitleRemove.
            commonButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.remove_subtitle_once),
                enabled = videoPath.value.isNotEmpty() && subtitleInput.value.isNotBlank(),
                onClick = { clickSubtitleRemove(router) },
                shape = RoundedCornerShape(40),
                height = 56.dp,
                contentPadding = PaddingValues(0.dp),
            )
        }

        // Both the video and the photo choice run navigator.runOrLogin. Here only dismiss resets
        // the flag.
        if (showVideoPicker.value) {
            mediaSourceDialog(
                onDismiss = { showVideoPicker.value = false },
                onVideoClick = navigator.runOrLogin,
                onPhotoClick = navigator.runOrLogin,
            )
        }
        // Appears while the flag is set and hides once dismissing clears it.
        if (showPermissionDialog.value) {
            permissionDialog(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.media_permissions),
                content = stringResource(R.string.media_permissions_content),
                onDismiss = { showPermissionDialog.value = false },
            )
        }
        // The indicator comes after the button column so it draws on top of it.
        if (uiState.value.showLoading) {
            loadingIndicator()
        }
        // The consent dialog is placed after the loading indicator, so it stays visible above it.
        BiometricConsentDialog(messageHostState)

        // Confirm opens the works page through userInfo, and dismiss clears the flag.
        if (showSuccessDialog.value) {
            alertDialog(
                onDismiss = { showSuccessDialog.value = false },
                onConfirm = { navigateToWorks(userInfo) },
                title = stringResource(R.string.video_success),
                content = stringResource(R.string.video_success_desc),
                cancelText = stringResource(R.string.cancel),
                confirmText = stringResource(R.string.to_view),
            )
        }
    }
}
