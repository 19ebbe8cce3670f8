package co.quanotro.hifly.ui.login;

import core.Unit;

import androidx.compose.runtime.E1_2;
import androidx.compose.runtime.o0_2;
import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import functions.NoArgAction;

import app.compose.util.UiHelpers;

/**
 * Click action that submits the phone number. It only holds the state handles passed through to
 * submitPhoneNumber.
 */
public final class LoginFieldsCallback implements NoArgAction {
    public final int variant;
    public final E1_2 uiState;
    public final LoginViewModel viewModel;
    public final q0_2 phoneInput;
    public final q0_2 agreed;
    public final q0_2 dialogVisible;
    public final o0_2 countdown;
    public final q0_2 codeInput;
    public final q0_2 loginMode;

    public LoginFieldsCallback(E1_2 uiState, LoginViewModel viewModel, q0_2 phoneInput, q0_2 agreed, q0_2 dialogVisible, o0_2 countdown, q0_2 codeInput, q0_2 loginMode, int variant) {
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
    public final Object invoke() {
        // Both branches pass false. LoginSubmitTask variant 0 passes true instead, after it hides
        // the dialog and sets agreed to true.
        switch (variant) {
            case 0:
                UiHelpers.submitPhoneNumber(uiState, viewModel, phoneInput, agreed, dialogVisible, countdown, codeInput, loginMode, false);
                return Unit.INSTANCE;
            default:
                UiHelpers.submitPhoneNumber(uiState, viewModel, phoneInput, agreed, dialogVisible, countdown, codeInput, loginMode, false);
                return Unit.INSTANCE;
        }
    }
}
