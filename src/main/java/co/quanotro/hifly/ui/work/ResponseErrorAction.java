/*
 * Callback for a failed response that resets the four input holders and then shows the
 * response_error text as a toast, read through the stored Context. Ids 0 and 1 reset through
 * WorkComposables.resetInputs, while id 2 and every other id use WorkScreenKt.resetSearchState.
 * The toast is the same in all branches. It uses the same reset helpers as ResetStateAction and
 * adds the message.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.StringResourceIds;
import common.Unit;
import functions.NoArgAction;
import toast.ToastUtils;

public final class ResponseErrorAction implements NoArgAction {
    public final int actionId;
    /**
     * Kept for the life of this callback and used only to look up the response_error string when
     * invoke runs.
     */
    public final Context context;
    public final androidx.compose.runtime.q0_2 mainState;
    public final androidx.compose.runtime.q0_2 extraState;
    public final androidx.compose.runtime.o0_2 mainIndexState;
    public final androidx.compose.runtime.o0_2 extraIndexState;

    public ResponseErrorAction(Context context, androidx.compose.runtime.q0_2 mainState,
            androidx.compose.runtime.q0_2 extraState, androidx.compose.runtime.o0_2 mainIndexState,
            androidx.compose.runtime.o0_2 extraIndexState, int actionId) {
        this.actionId = actionId;
        this.context = context;
        this.mainState = mainState;
        this.extraState = extraState;
        this.mainIndexState = mainIndexState;
        this.extraIndexState = extraIndexState;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    // The reset runs before the toast, so the inputs are already cleared when the
                    // message is shown.
                    WorkComposables.resetInputs(mainState, extraState, mainIndexState, extraIndexState);
                    int responseError = StringResourceIds.response_error;
                    ToastUtils.show(context.getString(responseError));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    WorkComposables.resetInputs(mainState, extraState, mainIndexState, extraIndexState);
                    int responseError = StringResourceIds.response_error;
                    ToastUtils.show(context.getString(responseError));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    // From id 2 upward the search-state helper is used; for example, actionId 5
                    // behaves exactly like 2.
                    WorkScreenKt.resetSearchState(mainState, extraState, mainIndexState, extraIndexState);
                    int responseError = StringResourceIds.response_error;
                    ToastUtils.show(context.getString(responseError));
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.o0_2 mainIndexState = this.mainIndexState;
                    androidx.compose.runtime.o0_2 extraIndexState = this.extraIndexState;
                    WorkScreenKt.resetSearchState(mainState, extraState, mainIndexState, extraIndexState);
                    int responseError = StringResourceIds.response_error;
                    ToastUtils.show(context.getString(responseError));
                    return Unit.INSTANCE;
                }
        }
    }
}
