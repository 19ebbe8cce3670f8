/*
 * Function0 callbacks for failure paths that reset a piece of Compose state and report an error
 * through string resources. Kinds 0, 2 and 3 set the state to false and pass the context, the
 * response_error id and ToastThrottle to m_2.u. Kind 1 does the same after clearing the flag
 * through AgentActionsKt.setLoading. Any other kind writes the network_error text into the state
 * instead.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorToastAction implements Function0 {

    public final int kind;
    public final Context context;
    public final MutableState errorState;

    public ErrorToastAction(Context context, MutableState errorState, int kind) {
        this.kind = kind;
        this.context = context;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: {
            return invoke$lambda$2(context, errorState);
        }
        case 1: {
            return invoke$lambda$3(context, errorState);
        }
        case 2: {
            return invoke$lambda$2(context, errorState);
        }
        case 3: {
            return invoke$lambda$2(context, errorState);
        }
        default: {
            final Context ctx = this.context;
            final MutableState error = this.errorState;
            // In this branch the state receives the resolved message string rather than a boolean,
            // so whatever reads it must accept text.
            int networkError = StringResourceIds.network_error;
            String message = ctx.getString(networkError);
            error.setValue(message);
            return Unit.INSTANCE;
        }
        }
    }

    private static final Unit invoke$lambda$2(Context $context, MutableState $error) {
        $error.setValue(Boolean.FALSE);
        ToastThrottle toast = ToastThrottle.INSTANCE;
        int responseError = StringResourceIds.response_error;
        androidx.compose.runtime.m_2.u($context, responseError, "getString(...)", toast, $context);
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$3(Context $context, MutableState $loading) {
        // The same errorState field is passed here, so for kind 1 it serves as the loading flag
        // given to setLoading.
        AgentActionsKt.setLoading($loading, false);
        ToastThrottle toast = ToastThrottle.INSTANCE;
        int responseError = StringResourceIds.response_error;
        androidx.compose.runtime.m_2.u($context, responseError, "getString(...)", toast, $context);
        return Unit.INSTANCE;
    }
}
