package co.quanotro.hifly.ui.login;

import core.Unit;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import functions.TwoArgAction;

import loginscreen.LoginScreenHelpers;
import app.compose.util.UiHelpers;

import navigation.NavController;

/**
 * Composable wrapper. variant 0 calls UiHelpers.LoginScreen, and every other value calls
 * LoginScreenHelpers.LoginScreen.
 */
public final class LoginBarLambda implements TwoArgAction {
    public final int variant;
    public final NavController navController;
    public final LoginViewModel viewModel;

    /**
     * The third int is not stored; only variant chooses the branch.
     */
    public LoginBarLambda(NavController navController, LoginViewModel viewModel, int ignored, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is ignored, and both branches pass c_2.L(1) as flags.
        s_2 composer = (s_2) composerArg;
        switch (variant) {
            case 0:
                {
                    int flags = c_2.L(1);
                    UiHelpers.LoginScreen(navController, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = c_2.L(1);
                    LoginScreenHelpers.LoginScreen(navController, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
