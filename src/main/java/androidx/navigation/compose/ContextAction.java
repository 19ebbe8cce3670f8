/*
 * Packages a Kotlin Function0 whose invoke either builds a navigation controller or shows a
 * throttled toast, with the branch fixed by the index given at construction. Both fields are
 * final, so one instance always runs the same branch, and case 0 creates a new controller on each
 * call. Indices 1 to 12 and any other value differ only in which string resource they pass to
 * ToastThrottle.showThrottled. Indices 3, 4, 10 and 11 share one message, 5 to 7 share another,
 * and 8, 9, 12 and the default share a third.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.navigation.NavHostController;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.utils.ToastThrottle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one no-argument action picked by caseIndex, always against the stored Context.
 */
public final class ContextAction implements Function0<Object> {
    // Selects the branch run by invoke()
    public final int caseIndex;
    public final Context context;

    /**
     * Neither argument is checked. An index outside 0 to 12, negative ones included, is accepted
     * here and later falls to the default branch.
     */
    public ContextAction(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Case 0 alone returns a computed value, a navigation controller for the context
                // with the compose and dialog navigators; every other case returns Unit.INSTANCE
                // after its call.
                NavHostController controller = new NavHostController(this.context);
                // Both navigators are registered on the controller's provider before it is
                // returned, so the caller receives a controller that already has them rather than
                // adding them itself.
                controller.getNavigatorProvider().addNavigator(new ComposeNavigator());
                controller.getNavigatorProvider().addNavigator(new DialogNavigator());
                return controller;
            case 1:
                // The message is looked up through getString on every invoke, not at construction,
                // so it follows the context's resources at the time of the call.
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.not_supported_yet));
                return Unit.INSTANCE;
            case 2:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.scene_saved_hint));
                return Unit.INSTANCE;
            case 3:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.response_error));
                return Unit.INSTANCE;
            case 4:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.response_error));
                return Unit.INSTANCE;
            case 5:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.audio_permissions_content));
                return Unit.INSTANCE;
            case 6:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.audio_permissions_content));
                return Unit.INSTANCE;
            case 7:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.audio_permissions_content));
                return Unit.INSTANCE;
            case 8:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.network_error));
                return Unit.INSTANCE;
            case 9:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.network_error));
                return Unit.INSTANCE;
            case 10:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.response_error));
                return Unit.INSTANCE;
            case 11:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.response_error));
                return Unit.INSTANCE;
            case 12:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.network_error));
                return Unit.INSTANCE;
            // Every index above 12 and every negative index lands here and gives the same toast as
            // case 12.
            default:
                ToastThrottle.INSTANCE.showThrottled(this.context, this.context.getString(StringResourceIds.network_error));
                return Unit.INSTANCE;
        }
    }
}
