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
 * kind 0 navigates to $static as a route; kinds 1, 3 and 5 open the agreement page, 7 the service
 * agreement, and 2, 4, 6 and any other value the privacy page.
 */
public final class WebPageLambda implements Function0<Object> {
    public final int kind;
    public final NavController $viewModel;
    public final Context $onCreate;
    public final String $static;

    public WebPageLambda(int n, Context context, String string, NavController navController) {
        this.kind = n;
        this.$viewModel = navController;
        this.$onCreate = context;
        this.$static = string;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // The route is "web/", the localized string and $static joined by "/"; for a
                // string "Privacy" and $static "x" it is "web/Privacy/x". Neither part is encoded.
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 7: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.service_agreement) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 6: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 5: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 4: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 3: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 2: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 1: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                this.$viewModel.navigate(string);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // A null $static does nothing and just returns Unit.
        String string = this.$static;
        Unit unit;
        if (string == null) {
            unit = Unit.INSTANCE;
        } else {
            NavController navRouter = this.$viewModel;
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
                // An IllegalArgumentException from navigate becomes a throttled response_error
                // toast instead of propagating to the caller.
                navRouter.navigate(string, NavOptionsBuilderKt.navOptions(options -> {
                    if (currentRoute != null) {
                        options.popUpTo(currentRoute, popUpTo -> {
                            popUpTo.setInclusive(true);
                            return Unit.INSTANCE;
                        });
                    }
                    options.setLaunchSingleTop(true);
                    return Unit.INSTANCE;
                }));
            }
            catch (IllegalArgumentException illegalArgumentException) {
                Context context = this.$onCreate;
                ToastThrottle.INSTANCE.showThrottled(context, context.getString(StringResourceIds.response_error));
            }
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    /**
     * Instances built here always take the kind 0 branch.
     */
    public WebPageLambda(String string, NavController navController, Context context) {
        this.kind = 0;
        this.$static = string;
        this.$viewModel = navController;
        this.$onCreate = context;
    }
}
