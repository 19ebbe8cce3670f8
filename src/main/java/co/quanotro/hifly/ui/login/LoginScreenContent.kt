/*
 * Draws one of two login steps from state objects the caller owns, so every edit here writes
 * straight back into the caller's phoneNumber, verificationCode, privacyAgreed,
 * showAgreementDialog and loginType. Submits go through callback objects built during composition
 * and passed as function references. LoginFieldsCallback sends the code, with 0 as the last
 * argument from the phone step and 1 from the resend row. LoginStateCallback handles the typed
 * code. The agreement dialog's success path skips those objects and calls the UiHelpers submit
 * functions directly, with true as the last argument.
 */
package co.quanotro.hifly.ui.login

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.compose.util.UiHelpers
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.view.AgreementComposables
import co.quanotro.hifly.view.CheckoutProtocol
import co.quanotro.hifly.view.ProtocolDialog

/**
 * The body of the SMS-code login page (UiHelpers.LoginScreen). In the phone step the user enters
 * the number and asks for a code; in the code step six cells take the code, which is submitted
 * once all six are typed, and the code can be sent again after the countdown. Without the
 * agreement ticked, either step opens the agreement dialog instead; agreeing there ticks it and
 * goes on with the step.
 */
@Composable
internal fun LoginScreenContent(
    padding: PaddingValues,
    uiState: State<*>,
    viewModel: LoginViewModel,
    navHostController: NavHostController,
    context: Context,
    loginType: MutableState<LoginMode>,
    phoneNumber: MutableState<String>,
    privacyAgreed: MutableState<Boolean>,
    showAgreementDialog: MutableState<Boolean>,
    countdown: MutableIntState,
    verificationCode: MutableState<String>,
    termsUrl: String,
    privacyUrl: String,
) {
    // Each title comes from a string resource, and the URL is appended after it as the last part
    // of the "web/..." route. The same two lambdas serve both the checkbox row and the dialog, so
    // both open the same pages.
    val openTerms = { navHostController.navigate("web/${context.getString(R.string.agreement)}/$termsUrl") }
    val openPrivacy = { navHostController.navigate("web/${context.getString(R.string.privacy)}/$privacyUrl") }
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // LoginMode has only Phone and Code, so any value other than Phone shows the code step.
        if (loginType.value == LoginMode.Phone) {
            // One callback is shared by the keyboard's Done action and the button, so both take
            // the same path. The trailing 0 separates this call from the resend call in the code
            // step, which passes 1.
            val submitPhone = LoginFieldsCallback(
                uiState, viewModel, phoneNumber, privacyAgreed, showAgreementDialog, countdown, verificationCode, loginType, 0,
            )
            Text(
                text = stringResource(R.string.sms_code_login),
                modifier = Modifier.padding(start = 28.dp, top = 24.dp),
                color = colorResource(R.color.black),
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
            )
            // The field is controlled: it shows phoneNumber.value and each keystroke replaces that
            // value. The number therefore survives a switch to the code step and back.
            AgreementComposables.InputField(
                text = stringResource(R.string.please_edit_phone_number),
                modifier = Modifier.padding(top = 32.dp),
                keyboardType = KeyboardType.Phone,
                onDone = submitPhone::invoke,
                onValueChange = { phoneNumber.value = it },
                s = phoneNumber.value,
            )
            UiHelpers.ActionButton(R.string.get_sms_code, submitPhone::invoke)
        } else {
            Text(
                text = stringResource(R.string.input_verification_code),
                modifier = Modifier.padding(start = 28.dp, top = 24.dp),
                color = colorResource(R.color.black),
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
            )
            // The number is formatted into the code_sent_to string. It reads the same state that
            // the phone step edited.
            Text(
                text = stringResource(R.string.code_sent_to, phoneNumber.value),
                modifier = Modifier.padding(start = 28.dp, top = 8.dp),
                color = colorResource(R.color.input_field_hint),
                fontSize = 13.sp,
            )
            // Each keystroke replaces verificationCode. On completion, control passes to
            // LoginStateCallback, the only callback here that is given the navHostController.
            UiHelpers.LoginTextField(
                text = verificationCode.value,
                onTextChange = { verificationCode.value = it },
                onInputComplete = LoginStateCallback(
                    uiState, viewModel, verificationCode, privacyAgreed, showAgreementDialog, phoneNumber, navHostController, 0,
                )::invoke,
                modifier = Modifier.padding(top = 32.dp),
            )
            // This row reads countdown.intValue, so every change to the caller's countdown
            // recomposes it. Its resend action is a LoginFieldsCallback whose last argument is 1.
            UiHelpers.VerificationCodeField(
                countdown.intValue,
                LoginFieldsCallback(
                    uiState, viewModel, phoneNumber, privacyAgreed, showAgreementDialog, countdown, verificationCode, loginType, 1,
                )::invoke,
            )
        }
        // The checkbox sits below both steps. Ticking it only sets privacyAgreed and submits
        // nothing.
        CheckoutProtocol(
            modifier = Modifier.padding(top = 24.dp),
            checked = privacyAgreed.value,
            onCheckDocument = openTerms,
            onPrivateDocument = openPrivacy,
            onCheckedChange = { privacyAgreed.value = it },
            preText = stringResource(R.string.login_agree_read),
        )
    }
    // The dialog is placed outside the Column so it is drawn over the page in either step.
    // Dismissing it hides the dialog and leaves privacyAgreed as it was.
    if (showAgreementDialog.value) {
        ProtocolDialog(
            onDismiss = { showAgreementDialog.value = false },
            // Agreeing hides the dialog, ticks the agreement and goes on with the current step.
            onSuccess = {
                showAgreementDialog.value = false
                privacyAgreed.value = true
                if (loginType.value == LoginMode.Phone) {
                    // privacyAgreed has just been set to true, so this submit runs with the
                    // agreement ticked.
                    UiHelpers.submitPhoneNumber(
                        uiState, viewModel, phoneNumber, privacyAgreed, showAgreementDialog, countdown, verificationCode, loginType, true,
                    )
                } else {
                    // This is the code-step counterpart of the phone branch. It receives the
                    // navHostController, as LoginStateCallback does.
                    UiHelpers.submitVerificationCode(
                        uiState, viewModel, verificationCode, privacyAgreed, showAgreementDialog, phoneNumber, navHostController, true,
                    )
                }
            },
            onAgreementClick = openTerms,
            onPrivacyClick = openPrivacy,
        )
    }
}
