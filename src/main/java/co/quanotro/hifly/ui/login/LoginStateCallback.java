package co.quanotro.hifly.ui.login;

import core.Unit;

import androidx.compose.runtime.E1_2;
import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import functions.NoArgAction;

import app.compose.util.UiHelpers;

import navigation.NavController;

/**
 * Click action that submits the verification code. variant is stored, but both branches make the
 * same call.
 */
public final class LoginStateCallback implements NoArgAction {
    public final int variant;
    public final E1_2 uiState;
    public final LoginViewModel viewModel;
    public final q0_2 codeInput;
    public final q0_2 agreed;
    public final q0_2 dialogVisible;
    public final q0_2 phoneInput;
    public final NavController navController;

    public LoginStateCallback(E1_2 uiState, LoginViewModel viewModel, q0_2 codeInput, q0_2 agreed, q0_2 dialogVisible, q0_2 phoneInput, NavController navController, int variant) {
        this.variant = variant;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.codeInput = codeInput;
        this.agreed = agreed;
        this.dialogVisible = dialogVisible;
        this.phoneInput = phoneInput;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Always passes false as the last argument. The dialog path in LoginSubmitTask variant 0
        // passes true, after it has set agreed.
        switch (variant) {
            case 0:
                UiHelpers.submitVerificationCode(uiState, viewModel, codeInput, agreed, dialogVisible, phoneInput, navController, false);
                return Unit.INSTANCE;
            default:
                UiHelpers.submitVerificationCode(uiState, viewModel, codeInput, agreed, dialogVisible, phoneInput, navController, false);
                return Unit.INSTANCE;
        }
    }
}
