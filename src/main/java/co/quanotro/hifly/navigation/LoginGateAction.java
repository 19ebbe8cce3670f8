/*
 * Runs one of three login-related actions on a nav controller and two MutableStates, chosen by the
 * variant. Variant 0 gates an action behind login. Variant 1 steps back within the login screen.
 * Any other variant resets both states to false and opens UNSUBSCRIBE. The three-argument
 * constructor always builds variant 0; the other takes the variant as its last argument.
 */
package co.quanotro.hifly.navigation;

import co.quanotro.hifly.base.local.UserManager;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import co.quanotro.hifly.ui.login.LoginMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginGateAction implements Function0 {
    public final NavHostController navController;
    public final int variant;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public LoginGateAction(MutableState primaryState, MutableState secondaryState, NavHostController navController) {
        this.variant = 0;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // When logged in, primaryState must hold a Function0, since its value is cast and
                // run; otherwise secondaryState is set true and login opens instead, without
                // running it.
                if (UserManager.isLoggedIn()) {
                    ((Function0) this.primaryState.getValue()).invoke();
                } else {
                    this.secondaryState.setValue(Boolean.TRUE);
                    LoginNavigationKt.navigateToLogin(this.navController);
                }
                return Unit.INSTANCE;
            case 1:
                // In Code mode, back returns to Phone mode and clears secondaryState to an empty
                // string, staying on the screen; in any other mode it pops.
                if (this.primaryState.getValue() == LoginMode.Code) {
                    MutableState modeState = this.primaryState;
                    modeState.setValue(LoginMode.Phone);
                    this.secondaryState.setValue("");
                } else {
                    this.navController.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.FALSE);
                this.navController.navigate(PageRoutes.UNSUBSCRIBE);
                return Unit.INSTANCE;
        }
    }

    public LoginGateAction(NavHostController navController, MutableState primaryState, MutableState secondaryState, int i) {
        this.variant = i;
        this.navController = navController;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }
}
