package co.quanotro.hifly.ui.home;

import android.content.Context;

import app.download.DownloadActionFunction;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;

import core.Unit;

import functions.NoArgAction;

import navigation.NavController;
import navigation.NavRouter;
import navigation.RouterDestination;
import navigation.RouterEntry;

/**
 * kind 0 navigates to $static as a route; kinds 1, 3 and 5 open the agreement page, 7 the service
 * agreement, and 2, 4, 6 and any other value the privacy page.
 */
public final class WebPageLambda implements NoArgAction {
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
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 7: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.service_agreement) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 6: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 5: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 4: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 3: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 2: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.privacy) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
                return Unit.INSTANCE;
            }
            case 1: {
                String string = "web/" + this.$onCreate.getString(StringResourceIds.agreement) + "/" + this.$static;
                NavRouter.navigateTo(this.$viewModel, string);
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
            NavRouter navRouter = this.$viewModel;
            // The current route is null when the back stack is empty or its top entry has no
            // destination; it is handed to DownloadActionFunction with selector 11.
            RouterEntry routerEntry = navRouter.backStack.current();
            RouterDestination destination;
            String currentRoute;
            if (routerEntry != null && (destination = routerEntry.destination) != null) {
                currentRoute = (String)destination.impl.route;
            } else {
                currentRoute = null;
            }
            try {
                // An IllegalArgumentException from navigate becomes a throttled response_error
                // toast instead of propagating to the caller.
                navRouter.navigate(string, new DownloadActionFunction(currentRoute, 11));
            }
            catch (IllegalArgumentException illegalArgumentException) {
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                int n = StringResourceIds.response_error;
                Context context = this.$onCreate;
                androidx.compose.runtime.m_2.u(context, n, "getString(...)", toastThrottle, context);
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
