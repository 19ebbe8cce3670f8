/*
 * Composable lambda that Compose calls with a Composer to draw the login screen. It passes the
 * NavHostController and LoginViewModel it captured at construction straight to LoginScreen.
 * Nothing else is drawn or changed here.
 */
package co.quanotro.hifly.ui.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel;

import app.compose.util.UiHelpers;

/**
 * Composable wrapper of the SMS-code login page: every variant calls UiHelpers.LoginScreen.
 */
public final class LoginBarLambda implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final NavHostController navController;
    public final LoginViewModel viewModel;

    /**
     * The third int argument is dropped. variant is stored, but both branches of invoke behave the
     * same, so its value has no effect.
     */
    public LoginBarLambda(NavHostController navController, LoginViewModel viewModel, int ignored, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Composer composerArg, Integer changedArg) {
        // changedArg is ignored, and both branches pass updateChangedFlags(1) as flags.
        Composer composer = composerArg;
        switch (variant) {
            case 0:
                {
                    // updateChangedFlags(1) sets the lowest bit, which Compose treats as a force
                    // flag, so LoginScreen runs its body instead of skipping after comparing
                    // arguments.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    UiHelpers.LoginScreen(navController, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                    UiHelpers.LoginScreen(navController, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
