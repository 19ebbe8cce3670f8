/*
 * Two-argument callback that renders a screen for the stored NavController and HomeViewModel. Kind
 * 0 calls AppHelper.homeScreen, and any other kind calls WebViewScreenKt.WebPageScreen. The first
 * argument is cast to s_2 before the switch, so it must be of that type for every kind; the second
 * argument is ignored.
 */
package co.quanotro.hifly.ui.home;

import androidx.compose.runtime.s_2;

import co.quanotro.hifly.ui.home.viewmodel.HomeViewModel;

import core.Unit;

import functions.TwoArgAction;

import navigation.NavController;

import app.support.AppHelper;

import webview.WebViewScreenKt;

public final class HomeOverlayLambda implements TwoArgAction {
    public final int kind;
    public final NavController $viewModel;
    public final HomeViewModel $onReceipt;

    /**
     * Only the last int selects the screen.
     */
    public HomeOverlayLambda(NavController navController, HomeViewModel homeViewModel, int n, int kind) {
        this.kind = kind;
        this.$viewModel = navController;
        this.$onReceipt = homeViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        s_2 composer = (s_2)object;
        switch (kind) {
            default: {
                int n = androidx.compose.runtime.c_2.L(1);
                WebViewScreenKt.WebPageScreen(this.$viewModel, this.$onReceipt, composer, n);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        int n = androidx.compose.runtime.c_2.L(1);
        AppHelper.homeScreen(this.$viewModel, this.$onReceipt, composer, n);
        return Unit.INSTANCE;
    }
}
