/*
 * No-argument callback that runs the verification-code step of login through
 * UiHelpers.submitVerificationCode. It holds the UI state, the view model, the code and phone
 * inputs, the agreement and dialog flags, and the NavHostController. It hands all of them over
 * unchanged on every call.
 */
package co.quanotro.hifly.ui.login;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import kotlin.jvm.functions.Function0;

import app.compose.util.UiHelpers;

import androidx.navigation.NavHostController;

public final class LoginStateCallback implements Function0<Unit> {
    /**
     * Stored from the constructor, but both cases of invoke make the same call, so its value does
     * not change behaviour.
     */
    public final int variant;
    public final State uiState;
    public final LoginViewModel viewModel;
    public final MutableState codeInput;
    public final MutableState agreed;
    public final MutableState dialogVisible;
    public final MutableState phoneInput;
    public final NavHostController navController;

    public LoginStateCallback(State uiState, LoginViewModel viewModel, MutableState codeInput, MutableState agreed, MutableState dialogVisible, MutableState phoneInput, NavHostController navController, int variant) {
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
    public final Unit invoke() {
        switch (variant) {
            case 0:
                // The final false differs from LoginSubmitTask variant 0, which closes the dialog,
                // sets agreed to TRUE, and then calls with true.
                UiHelpers.submitVerificationCode(uiState, viewModel, codeInput, agreed, dialogVisible, phoneInput, navController, false);
                return Unit.INSTANCE;
            default:
                UiHelpers.submitVerificationCode(uiState, viewModel, codeInput, agreed, dialogVisible, phoneInput, navController, false);
                return Unit.INSTANCE;
        }
    }
}
