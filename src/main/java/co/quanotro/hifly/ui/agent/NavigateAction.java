/*
 * No-argument action that hides a visible state and then navigates: every kind first writes false
 * to visibleState, then opens a route on the NavController. Kind 0 also selects tab 1 on the app
 * view model and goes to main with a b_2 callback; kinds 1, 2 and 5 open PurchasePage, 3
 * ActorVideoCreatePage, 4 ActorPhotoCreatePage, and any other kind the route that
 * PageRoutes.purchaseRoute(0) builds.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.q0_2;
import androidx.compose.ui.viewinterop.b_2;
import co.quanotro.hifly.App;
import co.quanotro.hifly.AppViewModelProvider;
import co.quanotro.hifly.navigation.PageRoutes;
import core.UnitValue;
import functions.NoArgAction;
import nav.NavController;
import nav.NavHelper;

public final class NavigateAction implements NoArgAction {

    public final int kind;
    public final NavController navigator;
    /**
     * Compose state holding a Boolean; each branch sets it to false before its navigate call.
     */
    public final q0_2 visibleState;

    public NavigateAction(NavController navigator, q0_2 visibleState, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.visibleState = visibleState;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.valueOf(false));
                App.Companion.getClass();
                // The tab is switched before the navigate call, so main is reached with tab 1
                // already selected.
                AppViewModelProvider.getAppViewModel().selectTab(1);
                b_2 callback = new b_2(15);
                this.navigator.navigate("main", callback);
                break;
            case 1:
                this.visibleState.setValue(Boolean.valueOf(false));
                NavHelper.navigate((this.navigator), "PurchasePage");
                break;
            case 2:
                this.visibleState.setValue(Boolean.valueOf(false));
                NavHelper.navigate((this.navigator), "PurchasePage");
                break;
            case 3:
                this.visibleState.setValue(Boolean.valueOf(false));
                NavHelper.navigate((this.navigator), "ActorVideoCreatePage");
                break;
            case 4:
                this.visibleState.setValue(Boolean.valueOf(false));
                NavHelper.navigate((this.navigator), "ActorPhotoCreatePage");
                break;
            case 5:
                this.visibleState.setValue(Boolean.valueOf(false));
                NavHelper.navigate((this.navigator), "PurchasePage");
                break;
            // Kinds below 0 or above 5 fall here; the route comes from PageRoutes.purchaseRoute(0)
            // instead of a literal name.
            default:
                this.visibleState.setValue(Boolean.valueOf(false));
                PageRoutes.INSTANCE.getClass();
                String route = PageRoutes.purchaseRoute(0);
                NavHelper.navigate(this.navigator, route);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
