package co.quanotro.hifly.ui.user;

import B9.y;

import O9.a_2;

import android.content.Context;

import co.quanotro.hifly.StringIds;
import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher;
import co.quanotro.hifly.utils.ToastThrottle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import p2.I_2;
import p2.p_2;

import session.FeatureFlags;

/**
 * The constructor overload picks the behaviour. (Context, I_2) sets variant 1, the sign-out path.
 * (I_2, Context) sets variant 0, the agreement page.
 */
public final class UserPrivacyAction implements a_2 {
    public final int $variant;
    public final Context $context;
    public final I_2 $navController;

    public UserPrivacyAction(Context context, I_2 navController) {
        this.$variant = 1;
        this.$context = context;
        this.$navController = navController;
    }

    public UserPrivacyAction(I_2 navController, Context context) {
        this.$variant = 0;
        this.$navController = navController;
        this.$context = context;
    }

    private Object perform() throws UnsupportedEncodingException {
        switch (this.$variant) {
            case 0:
                p_2.e(this.$navController, "web/" + this.$context.getString(StringIds.point_recharge_agreement) + "/" + URLEncoder.encode("https://service.example/point_agreement_app.html", "UTF-8"));
                break;
            default:
                ToastThrottle toastThrottle = ToastThrottle.INSTANCE;
                int unsubscribeSuccess = StringIds.unsubscribe_success;
                // The steps run in a fixed order: the unsubscribe message first, then
                // FeatureFlags.logout(), then the LoginPage route.
                androidx.compose.runtime.m_2.u(this.$context, unsubscribeSuccess, "getString(...)", toastThrottle, this.$context);
                FeatureFlags featureFlagsInstance = FeatureFlags.INSTANCE;
                featureFlagsInstance.getClass();
                FeatureFlags.logout();
                AgentLambdaDispatcher agentLambdaDispatcher = new AgentLambdaDispatcher(26);
                I_2 navController = this.$navController;
                navController.d("LoginPage", agentLambdaDispatcher);
                break;
        }
        return y.INSTANCE;
    }

    @Override
    public Object invoke() {
        // Checked exceptions from perform, such as UnsupportedEncodingException, pass through
        // unwrapped because invoke cannot declare them.
        try {
            return perform();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them, as the Kotlin caller expects.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
