/*
 * Runs one navigation step on the captured I_2 controller, with the step picked by a variant
 * number fixed at construction. The steps are of a few kinds: opening LoginPage, a login gate,
 * calling f on the controller, setting the app view model to tab 1 and then calling d with "main"
 * and a NavigationActionLambda, opening EditVideoPage, and an analytics-tagged route to
 * LipSyncPage. The gate variants return a Boolean; all others return y.INSTANCE.
 */
package co.quanotro.hifly.ui.user;

import B9.n_2;
import B9.y;

import O9.a_2;

import androidx.lifecycle.b0_2;

import co.quanotro.hifly.App;
import co.quanotro.hifly.AppViewModelProvider;
import co.quanotro.hifly.ui.work.NavigationActionLambda;
import co.quanotro.hifly.utils.Analytics;

import java.util.Map;

import kotlin.collections.C_2;

import p2.I_2;
import p2.j;
import p2.p_2;

import session.FeatureFlags;

public final class UserNavigationAction implements a_2 {
    public final int $variant;
    public final I_2 $navController;

    public UserNavigationAction(I_2 navController, int i) {
        this.$variant = i;
        this.$navController = navController;
    }

    @Override
    public Object invoke() {
        // Variants with the same body, such as 2, 5, 8, 11, 12, 15, 16, 18 and 20, stay separate
        // cases. Any value not listed, such as 21 or -1, runs the default, which also calls f.
        switch (this.$variant) {
            case 0:
                p_2.e(this.$navController, "LoginPage");
                return y.INSTANCE;
            case 1:
                FeatureFlags featureFlagsInstance = FeatureFlags.INSTANCE;
                featureFlagsInstance.getClass();
                // Variants 1, 6 and 10 share this gate: TRUE means logged in and nothing else
                // happens, while FALSE comes only after the LoginPage route has been opened.
                if (FeatureFlags.isLoggedIn()) {
                    return Boolean.TRUE;
                }
                p_2.e(this.$navController, "LoginPage");
                return Boolean.FALSE;
            case 2:
                this.$navController.f();
                return y.INSTANCE;
            case 3:
                // NavigationActionLambda index 6 goes with the EditVideoPage route; the main
                // routes below pass 4, 9, 11, 13, 15 and 17.
                NavigationActionLambda navigationActionLambda = new NavigationActionLambda(6);
                this.$navController.d("EditVideoPage", navigationActionLambda);
                return y.INSTANCE;
            case 4:
                App.Companion.getClass();
                // In each of variants 4, 7, 9, 13, 14 and 17, the tab is set to 1 before d is
                // called with the main route.
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda2 = new NavigationActionLambda(4);
                this.$navController.d("main", navigationActionLambda2);
                return y.INSTANCE;
            case 5:
                this.$navController.f();
                return y.INSTANCE;
            case 6:
                FeatureFlags featureFlagsInstance2 = FeatureFlags.INSTANCE;
                featureFlagsInstance2.getClass();
                if (FeatureFlags.isLoggedIn()) {
                    return Boolean.TRUE;
                }
                p_2.e(this.$navController, "LoginPage");
                return Boolean.FALSE;
            case 7:
                App.Companion.getClass();
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda3 = new NavigationActionLambda(9);
                this.$navController.d("main", navigationActionLambda3);
                return y.INSTANCE;
            case 8:
                this.$navController.f();
                return y.INSTANCE;
            case 9:
                App.Companion.getClass();
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda4 = new NavigationActionLambda(11);
                this.$navController.d("main", navigationActionLambda4);
                return y.INSTANCE;
            case 10:
                FeatureFlags featureFlagsInstance3 = FeatureFlags.INSTANCE;
                featureFlagsInstance3.getClass();
                if (FeatureFlags.isLoggedIn()) {
                    return Boolean.TRUE;
                }
                p_2.e(this.$navController, "LoginPage");
                return Boolean.FALSE;
            case 11:
                this.$navController.f();
                return y.INSTANCE;
            case 12:
                this.$navController.f();
                return y.INSTANCE;
            case 13:
                App.Companion.getClass();
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda5 = new NavigationActionLambda(13);
                this.$navController.d("main", navigationActionLambda5);
                return y.INSTANCE;
            case 14:
                App.Companion.getClass();
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda6 = new NavigationActionLambda(15);
                this.$navController.d("main", navigationActionLambda6);
                return y.INSTANCE;
            case 15:
                this.$navController.f();
                return y.INSTANCE;
            case 16:
                this.$navController.f();
                return y.INSTANCE;
            case 17:
                App.Companion.getClass();
                AppViewModelProvider.getAppViewModel().setTab(1);
                NavigationActionLambda navigationActionLambda7 = new NavigationActionLambda(17);
                this.$navController.d("main", navigationActionLambda7);
                return y.INSTANCE;
            case 18:
                this.$navController.f();
                return y.INSTANCE;
            case 19:
                Analytics analytics = Analytics.INSTANCE;
                // The event carries three fixed key-value pairs naming the page route, the entry
                // source and the content type.
                Map mapF = C_2.F(new n_2("page_route", "work"), new n_2("entry_source", "works_create_button"), new n_2("content_type", "one_click_lipsync"));
                analytics.getClass();
                // The event is sent before any saved values are written or navigation starts.
                Analytics.trackEvent("works_create_click", mapF);
                p_2 navController = this.$navController;
                // When g returns null, or the entry yields no handle, that value is not stored,
                // but the LipSyncPage route is still opened.
                j backStackEntry = navController.b.g();
                b0_2 savedStateHandle = backStackEntry != null ? backStackEntry.b() : null;
                if (savedStateHandle != null) {
                    savedStateHandle.c("works_create_button", "analytics_entry_source");
                }
                // The entry is looked up again for the second value rather than reused from the
                // first lookup.
                j backStackEntry2 = navController.b.g();
                b0_2 savedStateHandle2 = backStackEntry2 != null ? backStackEntry2.b() : null;
                if (savedStateHandle2 != null) {
                    savedStateHandle2.c("one_click_lipsync", "analytics_content_type");
                }
                p_2.e(navController, "LipSyncPage");
                return y.INSTANCE;
            case 20:
                this.$navController.f();
                return y.INSTANCE;
            default:
                this.$navController.f();
                return y.INSTANCE;
        }
    }
}
