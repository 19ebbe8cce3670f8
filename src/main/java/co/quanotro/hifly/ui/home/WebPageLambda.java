/*
 * Click callbacks that navigate using a Context and a NavController. The web kinds look up a
 * localized title on each invoke and build a route from it. Kind 0 instead treats $target as a
 * complete route and replaces the current page with it. In kind 0, an IllegalArgumentException
 * thrown by navigation is turned into a throttled toast rather than being passed to the caller.
 */
package co.quanotro.hifly.ui.home;

import android.content.Context;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilderKt;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 navigates to $target as a route; kinds 1, 3 and 5 open the agreement page, 7 the service
 * agreement, and 2, 4, 6 and any other value the privacy page.
 */
public final class WebPageLambda implements Function0<Object> {
    public final int kind;
    public final NavController $navController;
    public final Context $context;
    /**
     * In the web kinds this is the last path segment, and a null value is joined in as the text
     * "null" by Java string concatenation. In kind 0 it is the whole route.
     */
    public final String $target;

    /**
     * Used for the web kinds: the caller passes kind, unlike the three-argument constructor.
     */
    public WebPageLambda(int kind, Context context, String target, NavController navController) {
        this.kind = kind;
        this.$navController = navController;
        this.$context = context;
        this.$target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // The route is "web/", the localized string and $target joined by "/"; for a
                // string "Privacy" and $target "x" it is "web/Privacy/x". Neither part is encoded.
                String string = "web/" + this.$context.getString(StringResourceIds.privacy) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            // Only kind 7 uses the service_agreement string; kinds 2, 4 and 6 build the same
            // privacy route as the default branch.
            case 7: {
                String string = "web/" + this.$context.getString(StringResourceIds.service_agreement) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 6: {
                String string = "web/" + this.$context.getString(StringResourceIds.privacy) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 5: {
                String string = "web/" + this.$context.getString(StringResourceIds.agreement) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 4: {
                String string = "web/" + this.$context.getString(StringResourceIds.privacy) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 3: {
                String string = "web/" + this.$context.getString(StringResourceIds.agreement) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 2: {
                String string = "web/" + this.$context.getString(StringResourceIds.privacy) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 1: {
                String string = "web/" + this.$context.getString(StringResourceIds.agreement) + "/" + this.$target;
                this.$navController.navigate(string);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // A null $target does nothing and just returns Unit.
        String string = this.$target;
        Unit unit;
        if (string == null) {
            unit = Unit.INSTANCE;
        } else {
            NavController navRouter = this.$navController;
            // The current route is null when the back stack is empty or its top entry has no
            // destination; the page on it is popped (inclusive) and the target opened single-top.
            NavBackStackEntry routerEntry = navRouter.getCurrentBackStackEntry();
            NavDestination destination;
            String currentRoute;
            if (routerEntry != null && (destination = routerEntry.getDestination()) != null) {
                currentRoute = destination.getRoute();
            } else {
                currentRoute = null;
            }
            try {
                // currentRoute is read before navOptions runs, so popUpTo names the page that was
                // showing when the callback fired, not the newly added one.
                navRouter.navigate(string, NavOptionsBuilderKt.navOptions(options -> {
                    if (currentRoute != null) {
                        options.popUpTo(currentRoute, popUpTo -> {
                            // With inclusive set, the current page itself is removed. For example,
                            // going from route "a" to "b" leaves "b" in the place of "a", so
                            // pressing back does not return to "a".
                            popUpTo.setInclusive(true);
                            return Unit.INSTANCE;
                        });
                    }
                    // Single-top prevents a second copy of the target from being stacked when it
                    // is already on top.
                    options.setLaunchSingleTop(true);
                    return Unit.INSTANCE;
                }));
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // NavController.navigate throws IllegalArgumentException when the route matches no
                // destination in the graph; here the user sees the response_error text through
                // ToastThrottle instead.
                Context context = this.$context;
                ToastThrottle.INSTANCE.showThrottled(context, context.getString(StringResourceIds.response_error));
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Three-argument form for the route-replacing case; it always sets kind to 0.
     */
    public WebPageLambda(String string, NavController navController, Context context) {
        this.kind = 0;
        this.$target = string;
        this.$navController = navController;
        this.$context = context;
    }
}
