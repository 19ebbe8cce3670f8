package co.quanotro.hifly.ui.assets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.NavigateAction
import co.quanotro.hifly.ui.agent.NavigationClickAction
import co.quanotro.hifly.ui.agent.UiStateResetAction
import co.quanotro.hifly.ui.agent.VoiceSelectionAction
import co.quanotro.hifly.view.PrimaryButton
import co.quanotro.hifly.view.alertDialog
import co.quanotro.hifly.view.autoDismiss
import co.quanotro.hifly.view.mediaSourceDialog
import consent.PermissionAlert
import p2.I_2

/**
 * Upload page body: video rules, upload button, name input and submit, plus the page's dialogs.
 */
@Composable
fun UploadPageContent(
    paddingValues: PaddingValues,
    uiState: State<UiState>,
    agentUiState: State<UiState>,
    loginNavController: LoginDialogActions,
    uploadNavController: LoginDialogActions,
    navController: BiometricConsentConfig,
    routeNavController: I_2,
    inGroup: Boolean,
    groupMembers: String,
    context: Context,
    ossKey: MutableState<String>,
    ossKeyState: MutableState<String>,
    names: MutableState<String>,
    group: String,
    names1: MutableState<String>,
    showUploadSheet: MutableState<Boolean>,
    showLimitDialog: MutableState<Boolean>,
) {
    // The outer padding keeps content clear of the scaffold insets, while the inner padding sits
    // inside the scroll so it scrolls with the content.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        TipList(
            listOf(
                stringResource(R.string.video_rule_format),
                stringResource(R.string.video_rule_size),
                stringResource(R.string.video_rule_multi),
                stringResource(R.string.video_rule_face),
                stringResource(R.string.video_rule_resolution),
                stringResource(R.string.video_rule_duration),
            )
        )

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.upload_video),
            onClick = NavigationClickAction(uploadNavController, 2)
        )

        // The name field and submit button only appear once an upload key is present. An empty key
        // hides the whole section.
        val mediaTag = ossKey.value
        if (mediaTag.length > 0) {
            // The chip's reset action receives both key states, so closing it can clear the
            // displayed key and the one used by the submit check.
            CloseChip(mediaTag, UiStateResetAction(ossKey, ossKeyState, 17))
            // Group and single uploads edit separate name states. Only the one matching inGroup is
            // shown and checked on submit.
            if (inGroup) {
                Text(
                    text = stringResource(R.string.group_title),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp,
                )
                Text(
                    text = groupMembers,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.white_60),
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                )
                Text(
                    text = stringResource(R.string.avatar_name),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp,
                )
                // The placeholder shows the group string, not a fixed label, so an empty field
                // still hints at the group context.
                TextField(
                    value = names.value,
                    onValueChange = { names.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.upload_bg)),
                    placeholder = { Text(text = group) },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorResource(R.color.white),
                        unfocusedTextColor = colorResource(R.color.white),
                        focusedContainerColor = colorResource(R.color.upload_bg),
                        unfocusedContainerColor = colorResource(R.color.upload_bg),
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent),
                    )
                )
            } else {
                Text(
                    text = stringResource(R.string.actor_name),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp,
                )
                TextField(
                    value = names1.value,
                    onValueChange = { names1.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.upload_bg)),
                    placeholder = { Text(text = stringResource(R.string.actor_name)) },
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorResource(R.color.white),
                        unfocusedTextColor = colorResource(R.color.white),
                        focusedContainerColor = colorResource(R.color.upload_bg),
                        unfocusedContainerColor = colorResource(R.color.upload_bg),
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent),
                    )
                )
            }

            // Submit needs a non-empty ossKeyState and a non-blank name for the active mode. For
            // example, with inGroup true and names "  ", the button stays disabled even after an
            // upload.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = stringResource(R.string.report_submit),
                enabled = ossKeyState.value.length > 0 && if (inGroup) !names.value.isBlank() else !names1.value.isBlank(),
                onClick = VoiceSelectionAction(
                    inGroup,
                    context,
                    names,
                    names1,
                    showUploadSheet
                )
            )
        }
    }

    // A single loading overlay covers both the page state and the agent state, and stays shown
    // while either is loading.
    if (uiState.value.showLoading || agentUiState.value.showLoading) {
        autoDismiss({ })
    }

    // The media source sheet is driven only by showUploadSheet. Both of its actions take that
    // flag, so either choice can close the sheet.
    if (showUploadSheet.value) {
        mediaSourceDialog(
            Modifier,
            FlagResetAction(0, showUploadSheet),
            NavigateAndCloseAction(loginNavController, showUploadSheet, 1)
        )
    }

    // The permission alert is composed on every pass, whatever the upload and limit flags are.
    PermissionAlert(
        navController
    )

    // When the limit is reached, confirming goes through routeNavController rather than the login
    // or upload controllers, and the dialog receives the flag so it can close.
    if (showLimitDialog.value) {
        alertDialog(
            onDismiss = FlagResetAction(1, showLimitDialog),
            onConfirm = NavigateAction(routeNavController, showLimitDialog, 2),
            title = stringResource(R.string.limit_reached_title),
            content = stringResource(R.string.limit_reached_content),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.upgrade_membership),
        )
    }
}
