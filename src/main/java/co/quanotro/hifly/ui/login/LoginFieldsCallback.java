/*
 * No-argument callback that runs the phone-number step of login through
 * UiHelpers.submitPhoneNumber. It holds the UI state, the view model, the phone and code inputs,
 * the agreement and dialog flags, the countdown and the login mode, all captured at construction.
 * It forwards them unchanged on every call.
 */
package co.quanotro.hifly.ui.login;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableIntState;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;

import app.compose.util.UiHelpers;

public final class LoginFieldsCallback implements Function0<Unit> {
    /**
     * Stored but not used to pick different work: both cases of invoke make the same call.
     */
    public final int variant;
    public final State uiState;
    public final LoginViewModel viewModel;
    public final MutableState phoneInput;
    public final MutableState agreed;
    public final MutableState dialogVisible;
    public final MutableIntState countdown;
    public final MutableState codeInput;
    public final MutableState loginMode;

    public LoginFieldsCallback(State uiState, LoginViewModel viewModel, MutableState phoneInput, MutableState agreed, MutableState dialogVisible, MutableIntState countdown, MutableState codeInput, MutableState loginMode, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.phoneInput = phoneInput;
        this.agreed = agreed;
        this.dialogVisible = dialogVisible;
        this.countdown = countdown;
        this.codeInput = codeInput;
        this.loginMode = loginMode;
    }

    @Override
    public final Unit invoke() {
        switch (variant) {
            case 0:
                // The final false differs from LoginSubmitTask variant 0, which first hides the
                // agreement dialog, sets agreed to TRUE, and then makes this call with true.
                UiHelpers.submitPhoneNumber(uiState, viewModel, phoneInput, agreed, dialogVisible, countdown, codeInput, loginMode, false);
                return Unit.INSTANCE;
            default:
                UiHelpers.submitPhoneNumber(uiState, viewModel, phoneInput, agreed, dialogVisible, countdown, codeInput, loginMode, false);
                return Unit.INSTANCE;
        }
    }
}
