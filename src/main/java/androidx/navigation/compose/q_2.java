package androidx.navigation.compose;

import android.content.Context;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;

/**
 * Runs one no-argument action picked by a, always against the stored Context.
 */
public final class q_2 implements O9.a_2 {
    // Selects the branch run by invoke()
    public final int a;
    public final Context b;

    public q_2(Context context, int caseIndex) {
        a = caseIndex;
        b = context;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // Case 0 alone returns a computed value; every other case returns B9.y.INSTANCE
                // after its call.
                return V7.c_2.p(this.b);
            case 1:
                // Only the resource id differs between cases; several share one, e.g. 3, 4, 10 and
                // 11 all use response_error.
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.not_supported_yet, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 2:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.scene_saved_hint, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 3:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.response_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 4:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.response_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 5:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.audio_permissions_content, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 6:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.audio_permissions_content, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 7:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.audio_permissions_content, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 8:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.network_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 9:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.network_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 10:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.response_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 11:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.response_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            case 12:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.network_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
            // caseIndex is never checked: any value outside 0 to 12, negatives included, lands
            // here and acts like case 12.
            default:
                androidx.compose.runtime.m_2.u(this.b, StringResourceIds.network_error, "getString(...)", ToastThrottle.INSTANCE, this.b);
                return B9.y.INSTANCE;
        }
    }
}
