/*
 * Routes each tap through the runOrLogin action of the given LoginDialogActions, with kind
 * choosing any extra work. Kind 4 first records an analytics event and kind 7 can skip the call
 * entirely; every other kind, including any value above 9, just invokes runOrLogin and returns
 * Unit.
 */
package co.quanotro.hifly.ui.agent;

import app.ui.action.NoArgAction;
import co.quanotro.hifly.navigation.LoginDialogActions;
import co.quanotro.hifly.utils.Analytics;
import co.quanotro.hifly.utils.FeatureFlags;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class NavigationClickAction implements NoArgAction {
    public final int kind;
    public final LoginDialogActions navigator;

    public NavigationClickAction(LoginDialogActions loginDialogActions, int i) {
        this.kind = i;
        this.navigator = loginDialogActions;
    }

    @Override
    public final Object invoke() {
        LoginDialogActions loginDialogActions = this.navigator;
        switch (this.kind) {
            case 0:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 1:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 2:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 3:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 4:
                // The event carries one key, page_route, set to GuestGuideVoiceoverPage, and it is
                // sent before runOrLogin, so it is recorded even if that call then throws.
                Analytics analytics = Analytics.INSTANCE;
                Map map = MapsKt.mapOf(new Pair("page_route",
                        "GuestGuideVoiceoverPage"));
                analytics.getClass();
                Analytics.trackEvent("guest_guide_own_material_click", map);
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 5:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 6:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 7:
                FeatureFlags.INSTANCE.getClass();
                // Kind 7 is the only branch that returns a Boolean: TRUE when the feature flag is
                // on, with runOrLogin not invoked, or FALSE after invoking it. Callers using this
                // kind must read the result as a Boolean, while every other kind returns Unit.
                if (FeatureFlags.isEnabled()) {
                    return Boolean.TRUE;
                }
                loginDialogActions.runOrLogin.invoke();
                return Boolean.FALSE;
            case 8:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            case 9:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
            default:
                loginDialogActions.runOrLogin.invoke();
                return Unit.INSTANCE;
        }
    }
}
