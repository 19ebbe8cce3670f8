package co.quanotro.hifly.navigation;

import account.FeatureFlags;

import androidx.lifecycle.b0_2;

import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher;
import co.quanotro.hifly.ui.livev2.LiveV2Tracker;
import co.quanotro.hifly.utils.Analytics;

import common.UiStateRenderers;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import navhost.AppNavController;
import navhost.BackStackEntry;
import navhost.NavRouter;

/**
 * One Function0 class serves many callbacks. The int given at construction picks which navigation
 * step invoke() runs. Every variant returns Unit except 16, which returns a Boolean, so callers of
 * 16 must read the result.
 */
public final class ChunkConverters implements Function0 {
    public final int variant;
    public final AppNavController navController;

    public ChunkConverters(AppNavController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any variant not listed here, including a negative one or one above 28, falls to the
        // default and opens the login page.
        switch (this.variant) {
            case 0:
                LoginNavigationKt.navigateToLogin(this.navController);
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // Variants 2, 3 and 6 are identical. Each writes main tab 1 under "assets_main_tab" on
            // the current entry and on the "assets" entry, then pops. The writes come before the
            // pop because the current entry is no longer the current one once popped.
            case 2: {
                NavRouter router = this.navController;
                Integer mainTab = 1;
                // Either entry may be null or have no saved-state handle. Each write is skipped on
                // its own, so the pop still runs.
                BackStackEntry previousEntry = router.currentEntry();
                if (previousEntry != null) {
                    b0_2 savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                Object result;
                // A lookup that throws becomes a failure value and is treated as "no assets
                // entry", so the back navigation still happens.
                try {
                    result = router.findEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = UiStateRenderers.createFailure(e);
                }
                // Any result other than a failure is taken to be the entry itself.
                BackStackEntry assetsEntry = (BackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    b0_2 savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                router.popBackStack();
                return Unit.INSTANCE;
            }
            case 3: {
                NavRouter router = this.navController;
                Integer mainTab = 1;
                BackStackEntry previousEntry = router.currentEntry();
                if (previousEntry != null) {
                    b0_2 savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                Object result;
                try {
                    result = router.findEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = UiStateRenderers.createFailure(e);
                }
                BackStackEntry assetsEntry = (BackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    b0_2 savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                router.popBackStack();
                return Unit.INSTANCE;
            }
            case 4:
                NavRouter.navigateTo(this.navController, PageRoutes.LIP_SYNC);
                return Unit.INSTANCE;
            case 5:
                NavRouter.navigateTo(this.navController, "VoiceClonePage//");
                return Unit.INSTANCE;
            case 6: {
                NavRouter router = this.navController;
                Integer mainTab = 1;
                BackStackEntry previousEntry = router.currentEntry();
                if (previousEntry != null) {
                    b0_2 savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                Object result;
                try {
                    result = router.findEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = UiStateRenderers.createFailure(e);
                }
                BackStackEntry assetsEntry = (BackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    b0_2 savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.c(mainTab, "assets_main_tab");
                    }
                }
                router.popBackStack();
                return Unit.INSTANCE;
            }
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                this.navController.navigateWithSetup("main", new AgentLambdaDispatcher(6));
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10: {
                final AppNavController navController = this.navController;
                // The click event is sent before navigating. The two pairs tag the page and the
                // entry point of the click.
                Analytics.trackEvent("guest_guide_banner_click", MapsKt.F(new Pair("page_route", "home"), new Pair("entry_source", "home_guest_banner")));
                NavRouter.navigateTo(navController, PageRoutes.GUEST_GUIDE_VOICEOVER);
                return Unit.INSTANCE;
            }
            case 11: {
                final AppNavController navController2 = this.navController;
                Analytics.trackEvent("live_v2_entry_click", MapsKt.F(new Pair("page_route", "home"), new Pair("entry_source", "home_route")));
                // This static is set before the navigation call, so it is already in place when
                // the live page route is pushed. It keeps this value until something overwrites
                // it.
                LiveV2Tracker.materialSource = "kingkong";
                NavRouter.navigateTo(navController2, PageRoutes.LIVE_V2);
                return Unit.INSTANCE;
            }
            case 12:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            // Variant 16 is a login guard. It returns true when logged in so the caller can go on;
            // otherwise it pushes the login page and returns false.
            case 16: {
                AppNavController navigator = this.navController;
                if (FeatureFlags.isLoggedIn()) {
                    return Boolean.TRUE;
                }
                NavRouter.navigateTo(navigator, PageRoutes.LOGIN);
                return Boolean.FALSE;
            }
            case 17: {
                NavRouter navController3 = this.navController;
                b0_2 bundle;
                BackStackEntry currentEntry = navController3.currentEntry();
                // The result holds the current time in milliseconds rather than a flag, so each
                // success writes a distinct value; two logins a second apart differ by about 1000.
                // It is written on the current entry before that entry is popped.
                if (currentEntry != null && (bundle = currentEntry.getSavedStateHandle()) != null) {
                    bundle.c(Long.valueOf(System.currentTimeMillis()), "login_success_result");
                }
                navController3.popBackStack();
                return Unit.INSTANCE;
            }
            case 18:
                this.navController.navigateWithSetup(PageRoutes.SMS_LOGIN, new AgentLambdaDispatcher(21));
                return Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 20: {
                // Same as variant 17.
                NavRouter navController4 = this.navController;
                b0_2 bundle2;
                BackStackEntry currentEntry2 = navController4.currentEntry();
                if (currentEntry2 != null && (bundle2 = currentEntry2.getSavedStateHandle()) != null) {
                    bundle2.c(Long.valueOf(System.currentTimeMillis()), "login_success_result");
                }
                navController4.popBackStack();
                return Unit.INSTANCE;
            }
            case 21:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                NavRouter.navigateTo(this.navController, PageRoutes.LOGIN);
                return Unit.INSTANCE;
        }
    }
}
