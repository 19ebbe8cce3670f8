/*
 * Draws the photo upload form and its dialogs, reading and writing state that the caller owns and
 * passes in. Before a photo exists it shows only the rules and the upload button. Once nameInput
 * is non-empty it adds the uploaded photo, a name field for group or single mode, up to three
 * providers, the credit cost and a submit button. Each dialog below is shown while its
 * MutableState flag is true, and it clears that flag when closed. The no-face dialog can call
 * viewModel.createDigitalHuman directly, with the no-face warning waived, and then pops back on
 * success.
 */
package co.quanotro.hifly.ui.assets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.data.UiState
import android.widget.Toast
import androidx.navigation.NavHostController
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.BiometricConsentDialog
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.MediaSelectAction
import co.quanotro.hifly.ui.assets.bean.LivePortraitProviderInfo
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.LoginDialog
import co.quanotro.hifly.view.PrimaryButton
import com.btpj.wanandroid.ext.clickableNoRipple

/**
 * Holds no state of its own: every MutableState comes from the caller and is both read and written
 * here, so the caller sees each edit. uploadNavigator.runOrLogin starts the upload, and
 * navigator.runOrLogin runs only from the login dialog.
 */
@Composable
internal fun AssetUploadContent(
    paddingValues: PaddingValues,
    uiState: State<UiState<*>>,
    modelUiState: State<UiState<*>>,
    navigator: LoginDialogActions,
    uploadNavigator: LoginDialogActions,
    membershipLauncher: BiometricConsentConfig,
    navController: NavHostController,
    viewModel: AssetsViewModel,
    groupMode: Boolean,
    description: String,
    modelId: Long?,
    context: Context,
    modelKey: String,
    selectedProvider: LivePortraitProviderInfo?,
    nameInput: MutableState<String>,
    reportText: MutableState<String>,
    groupInput: MutableState<String>,
    title: String,
    actorInput: MutableState<String>,
    showModelInfo: MutableState<Boolean>,
    providers: List<LivePortraitProviderInfo>,
    providerState: MutableIntState,
    showOutOfStock: MutableState<Boolean>,
    showAlert: MutableState<Boolean>,
    showLimitReached: MutableState<Boolean>,
    showNoFace: MutableState<Boolean>,
    noFaceState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        // The three photo rules are always shown, whether or not a photo has been uploaded.
        TipList(
            listOf(
                stringResource(R.string.photo_rule_clear_face),
                stringResource(R.string.photo_rule_light),
                stringResource(R.string.photo_rule_single)
            )
        )

        // UploadImage
        PrimaryButton(
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            text = stringResource(R.string.upload_img),
            onClick = uploadNavigator.runOrLogin
        )

        // Everything in this block appears only after an upload has set nameInput. Removing the
        // photo clears it, which hides the block again.
        if (nameInput.value.length > 0) {
            // The removal callback clears both nameInput and reportText. Submit checks reportText
            // and the no-face request sends it as ossKey, so clearing only the name would leave an
            // old key that could still be submitted.
            UploadedPhoto(
                nameInput.value,
                { nameInput.value = ""; reportText.value = "" }
            )

            // ActorName
            if (groupMode) {
                // Group mode shows the fixed description under the group heading and takes a
                // per-avatar name in groupInput. actorInput is not shown and not edited in this
                // mode.
                Text(
                    text = stringResource(R.string.group_title),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(R.color.white_60),
                    fontSize = 14.sp,
                    lineHeight = 22.sp
                )
                Text(
                    text = stringResource(R.string.avatar_name),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )
                // The placeholder is the caller's title, not a string resource. singleLine with
                // ImeAction.None keeps the field to one line without an action key.
                TextField(
                    value = groupInput.value,
                    onValueChange = { groupInput.value = it },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.upload_bg), RectangleShape),
                    placeholder = { Text(title) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorResource(R.color.white),
                        unfocusedTextColor = colorResource(R.color.white),
                        focusedContainerColor = colorResource(R.color.upload_bg),
                        unfocusedContainerColor = colorResource(R.color.upload_bg),
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent)
                    )
                )
            } else {
                // Single mode asks only for an actor name, stored in actorInput. groupInput is
                // left as it was.
                Text(
                    text = stringResource(R.string.actor_name),
                    modifier = Modifier.padding(top = 16.dp),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )
                TextField(
                    value = actorInput.value,
                    onValueChange = { actorInput.value = it },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.upload_bg), RectangleShape),
                    placeholder = { Text(stringResource(R.string.actor_name)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.None),
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = colorResource(R.color.white),
                        unfocusedTextColor = colorResource(R.color.white),
                        focusedContainerColor = colorResource(R.color.upload_bg),
                        unfocusedContainerColor = colorResource(R.color.upload_bg),
                        focusedIndicatorColor = colorResource(R.color.transparent),
                        unfocusedIndicatorColor = colorResource(R.color.transparent)
                    )
                )
            }

            // SelectModel
            Row(
                modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.select_model),
                    color = colorResource(R.color.white),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 22.sp
                )
                // Sets the flag that opens the single-button model info dialog further down.
                Text(
                    text = stringResource(R.string.model_difference),
                    modifier = Modifier.clickableNoRipple { showModelInfo.value = true },
                    color = colorResource(R.color.white_60),
                    fontSize = 12.sp
                )
            }

            // Providers list (LivePortraitModels)
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // At most three providers are listed, and any beyond the third are never shown. An
                // empty list leaves an empty rounded box.
                providers.take(3).forEach { info ->
                    val providerTitle = info.title ?: info.provider.toString()
                    // An item is highlighted by comparing its provider id with providerState. If
                    // the stored id matches none of the three, nothing is highlighted.
                    val selected = providerState.intValue == info.provider
                    // Providers without discount info, or with a zero discounted price, are tagged as free
                    val tag = if (info.discounted_credits != null) {
                        if (info.discounted_credits == 0L) {
                            // Worked case: discounted_credits null or 0 gives the limited-free
                            // tag, while 50 gives no tag.
                            BaseApplication.instance!!.getString(R.string.limited_free)
                        } else {
                            null
                        }
                    } else {
                        BaseApplication.instance!!.getString(R.string.limited_free)
                    }
                    // Clicking writes the provider id into providerState. selectedProvider arrives
                    // as a separate parameter and is not set here.
                    ProviderItem(
                        title = providerTitle,
                        tag = tag,
                        selected = selected,
                        onClick = { providerState.intValue = info.provider }
                    )
                }
            }

            // CreditCost
            if (selectedProvider != null) {
                // Shows the original and discounted credits of the selected provider. The cost row
                // is hidden while no provider is selected.
                CreditInfo(selectedProvider.origin_credits, selectedProvider.discounted_credits)
            }

            // SubmitButton
            PrimaryButton(
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth(),
                text = stringResource(R.string.report_submit),
                enabled = reportText.value.length > 0 &&
                    (if (groupMode) groupInput.value.isNotBlank() else actorInput.value.isNotBlank()),
                onClick = remember(groupMode, context, selectedProvider) {
                    // Submit is enabled only when reportText is non-empty and the name for the
                    // current mode is non-blank; for example, in single mode with actorInput "  "
                    // it stays disabled. The action is rebuilt only when groupMode, context or
                    // selectedProvider changes. It is handed the state holders themselves, cast to
                    // MutableState<Any?>, so it sees later edits to the names without being
                    // rebuilt.
                    @Suppress("UNCHECKED_CAST")
                    MediaSelectAction(
                        groupMode,
                        context,
                        selectedProvider,
                        groupInput as MutableState<Any?>,
                        actorInput as MutableState<Any?>,
                        showOutOfStock as MutableState<Any?>,
                        showAlert as MutableState<Any?>
                    )
                }
            )
        }
    }

    // Either state can trigger the loading dialog. Its onDismiss does nothing, so the user cannot
    // close it while loading is reported.
    if (uiState.value.showLoading || modelUiState.value.showLoading) {
        LoadingDialog(onDismiss = {})
    }

    // Dialog modals
    if (showAlert.value) {
        // showAlert is one of the holders given to the submit action. Confirming hides this dialog
        // first and then runs navigator.runOrLogin.
        LoginDialog(
            modifier = Modifier,
            onDismiss = { showAlert.value = false },
            onConfirm = { showAlert.value = false; navigator.runOrLogin() }
        )
    }
    if (showModelInfo.value) {
        // Opened from the model difference link and closed by its single button.
        CommonDialog(
            title = stringResource(R.string.model_info_title),
            content = stringResource(R.string.model_info_content),
            btnSuccessText = stringResource(R.string.know_read),
            onDismiss = { showModelInfo.value = false },
            isSingleBtn = true
        )
    }
    // Composed on every pass, unlike the flag-gated dialogs around it. membershipLauncher is used
    // nowhere else in this function.
    BiometricConsentDialog(membershipLauncher)
    if (showOutOfStock.value) {
        // showOutOfStock is also handed to the submit action. This dialog only shows it and clears
        // it.
        CommonDialog(
            title = stringResource(R.string.out_of_stock_title),
            content = stringResource(R.string.out_of_stock_content),
            btnSuccessText = stringResource(R.string.know_read),
            onDismiss = { showOutOfStock.value = false },
            isSingleBtn = true
        )
    }
    if (showLimitReached.value) {
        // Nothing in this function sets showLimitReached. Confirming navigates to the PurchasePage
        // route, and dismissing clears the flag.
        CommonDialog(
            title = stringResource(R.string.limit_reached_title),
            content = stringResource(R.string.limit_reached_content),
            btnSuccessText = stringResource(R.string.upgrade_membership),
            btnCancelText = stringResource(R.string.cancel),
            onDismiss = { showLimitReached.value = false },
            onSuccess = { navController.navigate("PurchasePage") }
        )
    }
    // createDigitalHuman reads reportText, the names and providerState when it is called, so the
    // form clearing that follows does not change the request. In group mode groupTitle is
    // description and title is groupInput; in single mode groupTitle is actorInput and title is
    // null.
    if (showNoFace.value) {
        // Here the dismiss button means re-upload and the confirm button means continue
        // generating: the same creation with the no-face warning waived. The dialog runs its
        // confirm and then its dismiss, so continuing also clears the form.
        CommonDialog(
            title = stringResource(R.string.no_face_title),
            content = stringResource(R.string.no_face_content),
            btnCancelText = stringResource(R.string.reupload),
            btnSuccessText = stringResource(R.string.continue_generate),
            onDismiss = {
                noFaceState.value = false
                nameInput.value = ""
                reportText.value = ""
                showNoFace.value = false
            },
            onSuccess = {
                noFaceState.value = true
                val successMessage = context.getString(R.string.digital_human_submit_success)
                viewModel.createDigitalHuman(
                    sourceType = 3,
                    ossKey = reportText.value,
                    groupTitle = if (groupMode) description else actorInput.value,
                    groupId = modelId,
                    title = if (groupMode) groupInput.value else null,
                    livePortraitProvider = providerState.intValue,
                    ignoreNoFaceWarning = true,
                ) {
                    // The toast text was read from resources before the request was sent. Only the
                    // success callback shows it and leaves this screen.
                    Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()
                    // Returns to the previous destination after a successful creation.
                    navController.popBackStack()
                }
            }
        )
    }
}
