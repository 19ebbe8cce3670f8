/*
 * Runs one navigation action against a stored nav controller, chosen by an integer variant fixed
 * at construction, so each instance works as a ready-made no-argument callback. Most variants only
 * pop the back stack. Others push a route, write a value into back-stack entries'
 * SavedStateHandles before popping, or log an analytics event before navigating. Every variant
 * returns Unit except 16, which returns a Boolean login check. Values outside 0 to 28 fall to the
 * default, which opens the login page.
 */
package co.quanotro.hifly.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import co.quanotro.hifly.base.local.UserManager;
import co.quanotro.hifly.ui.livev2.LiveV2Tracker;
import co.quanotro.hifly.utils.Analytics;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class ChunkConverters implements Function0 {
    /**
     * Picks the branch in invoke; being final, it makes an instance always perform the same
     * action.
     */
    public final int variant;
    public final NavHostController navController;

    public ChunkConverters(NavHostController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Goes through navigateToLogin, unlike variant 16 and the default, which push
                // LOGIN with navigate directly.
                LoginNavigationKt.navigateToLogin(this.navController);
                return Unit.INSTANCE;
            // Variants 1, 7, 9, 12 to 15, 19 and 21 to 28 each only pop; popBackStack returns
            // false when nothing could be popped, and that result is dropped.
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2: {
                NavController router = this.navController;
                // The tab value 1 goes under the same key "assets_main_tab" to both entries below.
                Integer mainTab = 1;
                // This is the entry about to be popped; it is written now, while
                // getCurrentBackStackEntry still returns it, and skipped when there is no current
                // entry.
                NavBackStackEntry previousEntry = router.getCurrentBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                Object result;
                // getBackStackEntry throws IllegalArgumentException when no assets destination is
                // on the back stack; catching it keeps the case from crashing, so the pop below
                // still runs.
                try {
                    result = router.getBackStackEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // A failure becomes null and skips the assets write. Example: with home then X on
                // the stack and no assets entry, only X's handle gets the tab, and X is popped.
                NavBackStackEntry assetsEntry = (NavBackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    SavedStateHandle savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                // The pop comes after both writes, so an assets entry lying just below the current
                // one already holds the tab when it becomes current.
                router.popBackStack();
                return Unit.INSTANCE;
            }
            // Same steps as variant 2: write tab 1 to the current and assets entries, then pop.
            case 3: {
                NavController router = this.navController;
                Integer mainTab = 1;
                NavBackStackEntry previousEntry = router.getCurrentBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                Object result;
                try {
                    result = router.getBackStackEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                NavBackStackEntry assetsEntry = (NavBackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    SavedStateHandle savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                router.popBackStack();
                return Unit.INSTANCE;
            }
            case 4:
                this.navController.navigate(PageRoutes.LIP_SYNC);
                return Unit.INSTANCE;
            case 5:
                // A literal route rather than VOICE_CLONE; navigate throws
                // IllegalArgumentException when no registered route matches, so this string must
                // match one, trailing slashes included.
                this.navController.navigate("VoiceClonePage//");
                return Unit.INSTANCE;
            // Identical to variants 2 and 3.
            case 6: {
                NavController router = this.navController;
                Integer mainTab = 1;
                NavBackStackEntry previousEntry = router.getCurrentBackStackEntry();
                if (previousEntry != null) {
                    SavedStateHandle savedState = previousEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                Object result;
                try {
                    result = router.getBackStackEntry(PageRoutes.ASSETS);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                NavBackStackEntry assetsEntry = (NavBackStackEntry) (result instanceof Result.Failure ? null : result);
                if (assetsEntry != null) {
                    SavedStateHandle savedState = assetsEntry.getSavedStateHandle();
                    if (savedState != null) {
                        savedState.set("assets_main_tab", mainTab);
                    }
                }
                router.popBackStack();
                return Unit.INSTANCE;
            }
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                // Back to main, kept on the stack below (not inclusive), once.
                this.navController.navigate("main", builder -> {
                    // Example: with main, assets and X stacked, X and assets are popped and the
                    // existing main is reused rather than a second one pushed.
                    builder.popUpTo("main", popUpTo -> {
                        popUpTo.setInclusive(false);
                        return Unit.INSTANCE;
                    });
                    builder.setLaunchSingleTop(true);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 9:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 10: {
                final NavHostController navController = this.navController;
                // The click event is logged before navigate runs, so it is recorded even if the
                // navigation then throws.
                Analytics.trackEvent("guest_guide_banner_click", MapsKt.mapOf(new Pair("page_route", "home"), new Pair("entry_source", "home_guest_banner")));
                navController.navigate(PageRoutes.GUEST_GUIDE_VOICEOVER);
                return Unit.INSTANCE;
            }
            case 11: {
                final NavHostController navController2 = this.navController;
                Analytics.trackEvent("live_v2_entry_click", MapsKt.mapOf(new Pair("page_route", "home"), new Pair("entry_source", "home_route")));
                // The tracker's material source is set before navigating, so it already holds this
                // value when LIVE_V2 is entered.
                LiveV2Tracker.INSTANCE.setMaterialSource("kingkong");
                navController2.navigate(PageRoutes.LIVE_V2);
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
            case 16: {
                NavHostController navigator = this.navController;
                // Only branch whose result is a Boolean: TRUE when logged in, with no navigation,
                // or FALSE after LOGIN is pushed, so a caller can tell whether to go on.
                if (UserManager.isLoggedIn()) {
                    return Boolean.TRUE;
                }
                navigator.navigate(PageRoutes.LOGIN);
                return Boolean.FALSE;
            }
            case 17: {
                NavController navController3 = this.navController;
                SavedStateHandle bundle;
                // getPreviousBackStackEntry is null when there is no destination below the current
                // one; then nothing is written, but the pop still runs.
                NavBackStackEntry currentEntry = navController3.getPreviousBackStackEntry();
                // The result holds the current time in milliseconds rather than a flag, so each
                // success writes a distinct value; two logins a second apart differ by about 1000.
                // It is written on the previous entry, which the pop returns to.
                if (currentEntry != null && (bundle = currentEntry.getSavedStateHandle()) != null) {
                    bundle.set("login_success_result", Long.valueOf(System.currentTimeMillis()));
                }
                navController3.popBackStack();
                return Unit.INSTANCE;
            }
            case 18:
                // The SMS-code login page takes the place of LoginPage (inclusive).
                this.navController.navigate(PageRoutes.SMS_LOGIN, builder -> {
                    // Example: with home then LoginPage on the stack, the result is home then
                    // SmsLoginPage, so back from the SMS page returns to home.
                    builder.popUpTo("LoginPage", popUpTo -> {
                        popUpTo.setInclusive(true);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 20: {
                NavController navController4 = this.navController;
                SavedStateHandle bundle2;
                NavBackStackEntry currentEntry2 = navController4.getPreviousBackStackEntry();
                // Same as variant 17: stamp the entry below with the current time in milliseconds,
                // then pop the current entry.
                if (currentEntry2 != null && (bundle2 = currentEntry2.getSavedStateHandle()) != null) {
                    bundle2.set("login_success_result", Long.valueOf(System.currentTimeMillis()));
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
                // Any variant outside 0 to 28 ends here, including a negative one.
                this.navController.navigate(PageRoutes.LOGIN);
                return Unit.INSTANCE;
        }
    }
}
