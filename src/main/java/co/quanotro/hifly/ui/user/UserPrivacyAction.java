/*
 * Performs one of two account actions, picked by which constructor was used. With the controller
 * first, variant 0 opens a web route for the point recharge agreement. With the context first,
 * variant 1 shows an unsubscribe message, logs out and goes to the login page. invoke wraps
 * perform so that its checked encoding exception passes through without being declared.
 */
package co.quanotro.hifly.ui.user;

import android.content.Context;

import androidx.navigation.NavHostController;

import co.quanotro.hifly.R;
import co.quanotro.hifly.base.local.UserManager;
import co.quanotro.hifly.utils.ToastThrottle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserPrivacyAction implements Function0<Unit> {
    public final int $variant;
    public final Context $context;
    public final NavHostController $navController;

    /**
     * Argument order alone sets the variant: context first gives 1, controller first gives 0.
     */
    public UserPrivacyAction(Context context, NavHostController navController) {
        this.$variant = 1;
        this.$context = context;
        this.$navController = navController;
    }

    public UserPrivacyAction(NavHostController navController, Context context) {
        this.$variant = 0;
        this.$navController = navController;
        this.$context = context;
    }

    private Unit perform() throws UnsupportedEncodingException {
        switch (this.$variant) {
            case 0:
                // The route joins web/, the localized agreement title and the URL-encoded page
                // address with slashes; encoding turns : into %3A and / into %2F, so the address
                // stays a single route segment.
                this.$navController.navigate("web/" + this.$context.getString(R.string.point_recharge_agreement) + "/" + URLEncoder.encode("https://service.example/point_agreement_app.html", "UTF-8"));
                break;
            // Any variant other than 0 takes this path, though the constructors set only 0 or 1.
            default:
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                int unsubscribeSuccess = R.string.unsubscribe_success;
                // The steps run in a fixed order: the unsubscribe message first, then
                // UserManager.logout(), then the LoginPage route (back to main below it).
                toastThrottle.showThrottled(this.$context, this.$context.getString(unsubscribeSuccess));
                UserManager.logout();
                NavHostController navController = this.$navController;
                navController.navigate("LoginPage", builder -> {
                    builder.popUpTo("main", popUpTo -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                });
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke() {
        try {
            // Any Throwable from perform, including UnsupportedEncodingException, is rethrown as
            // is, without wrapping.
            return perform();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin caller expects.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // the declared return value is never produced.
        throw (T) thrown;
    }
}
