/*
 * Renders the upload screen entirely from state the caller owns: every key, name and dialog flag
 * arrives as a MutableState, so this function only reads and writes those holders and keeps no
 * state of its own beyond the scroll position. The naming form appears only once ossKey is
 * non-empty, and inGroup picks which name field is shown and which one the submit button checks.
 * Submitting runs a sensitive-word check and, when it passes, raises showUploadSheet. The loading,
 * commitment, biometric consent and limit dialogs are emitted after the column, independent of
 * whether the form is showing.
 */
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.utils.SensitiveInput
import co.quanotro.hifly.utils.SensitiveWordChecker
import co.quanotro.hifly.view.CommitmentSheetContent
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.PrimaryButton
import co.quanotro.hifly.view.alertDialog

/**
 * Upload page body: video rules, upload button, name input and submit, plus the page's dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadPageContent(
    paddingValues: PaddingValues,
    uiState: State<UiState<*>>,
    agentUiState: State<UiState<*>>,
    loginNavController: LoginDialogActions,
    uploadNavController: LoginDialogActions,
    navController: BiometricConsentConfig,
    routeNavController: NavHostController,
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
    // Padding is applied twice: first the outer paddingValues, then a fixed 24/16 dp inset.
    // Because verticalScroll sits between the two, the inner inset scrolls together with the
    // content.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        // The six rule strings are passed in this fixed order, so adding or reordering a rule
        // means editing this list and its string resources.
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

        // runOrLogin is handed straight over as onClick, so what a tap does is decided by
        // uploadNavController rather than here.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = stringResource(R.string.upload_video),
            onClick = uploadNavController.runOrLogin
        )

        // ossKey only decides whether the form is shown, while ossKeyState separately gates submit
        // at the button below. For example, with ossKey = "abc" and ossKeyState = "", the form is
        // visible but submit stays disabled.
        val mediaTag = ossKey.value
        if (mediaTag.length > 0) {
            // Closing the chip clears both keys together, which hides the form and disables submit
            // in one step. Clearing only one of them would leave the two keys out of step.
            CloseChip(mediaTag) { ossKey.value = ""; ossKeyState.value = "" }
            // Group mode binds its name field to names and non-group mode binds to names1. Because
            // the holders are separate, text typed in one mode is not carried over to the other.
            if (inGroup) {
                Text(
                    text = stringResource(R.string.group_title),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp,
                )
                // groupMembers is displayed as the raw string it arrives as, with no parsing or
                // formatting.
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
                // The placeholder shows the group string only while names.value is empty. It is
                // not written into names, so it does not satisfy the submit check.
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
                // This field uses the same styling as the group field, and the actor_name string
                // serves as both its label above and its placeholder.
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

            // Submit is enabled only when ossKeyState is non-empty and the current mode's name is
            // non-blank. A name of "   " counts as blank, so the button stays disabled. The
            // if-expression is the right operand of &&, so the key check applies in both modes.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                text = stringResource(R.string.report_submit),
                enabled = ossKeyState.value.length > 0 && if (inGroup) !names.value.isBlank() else !names1.value.isBlank(),
                onClick = {
                    // Only the name of the current mode is checked; passing the check opens the
                    // commitment sheet.
                    val input = if (inGroup) SensitiveInput("形象名称", names.value) else SensitiveInput("演员名称", names1.value)
                    if (SensitiveWordChecker.checkSensitiveWords(context, input)) {
                        // A passing check only opens the sheet; nothing is submitted at this
                        // point.
                        showUploadSheet.value = true
                    }
                }
            )
        }
    }

    // One dialog covers both request states and stays up while either of them reports loading. The
    // lambda passed to it is empty, so this function does not react to that callback.
    if (uiState.value.showLoading || agentUiState.value.showLoading) {
        LoadingDialog({ })
    }

    // The commitment sheet is driven only by showUploadSheet. Closing it or reading it through
    // closes it; reading it through also submits (behind the login).
    if (showUploadSheet.value) {
        // The same close lambda serves as the sheet's dismiss request and is also passed to the
        // sheet content, so both paths reset showUploadSheet.
        val close = { showUploadSheet.value = false }
        ModalBottomSheet(onDismissRequest = close, containerColor = Color.Transparent) {
            CommitmentSheetContent(0, Modifier, close, loginNavController.runOrLogin)
        }
    }

    // The dialog is composed on every pass with no flag checked here; whether anything appears is
    // left to navController.
    BiometricConsentDialog(navController)

    // Dismiss and confirm both clear showLimitDialog before anything else. Confirm then navigates
    // by the literal route "PurchasePage", which must match a destination registered on
    // routeNavController.
    if (showLimitDialog.value) {
        alertDialog(
            onDismiss = { showLimitDialog.value = false },
            onConfirm = { showLimitDialog.value = false; routeNavController.navigate("PurchasePage") },
            title = stringResource(R.string.limit_reached_title),
            content = stringResource(R.string.limit_reached_content),
            cancelText = stringResource(R.string.cancel),
            confirmText = stringResource(R.string.upgrade_membership),
        )
    }
}
