/*
 * Recovers the work screen after an error. It resets the view model and three state holders
 * through CloneAuthFields.resetState and empties both text states. It then passes the localized
 * response_error string to Z3.o_2.a. Both kinds run the same steps in the same order.
 */
package co.quanotro.hifly.ui.work;

public final class ResetAndShowErrorAction implements O9.a_2 {
    public final int kind;
    public final android.content.Context context;
    public final co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 viewModel;
    public final androidx.compose.runtime.q0_2 stateA;
    public final androidx.compose.runtime.o0_2 stateB;
    public final androidx.compose.runtime.q0_2 stateC;
    public final androidx.compose.runtime.q0_2 inputText;
    public final androidx.compose.runtime.q0_2 pendingText;

    public ResetAndShowErrorAction(android.content.Context context, co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 workViewModel2, androidx.compose.runtime.q0_2 stateA, androidx.compose.runtime.o0_2 stateB, androidx.compose.runtime.q0_2 stateC, androidx.compose.runtime.q0_2 inputText, androidx.compose.runtime.q0_2 pendingText, int kind) {
        this.kind = kind;
        this.context = context;
        this.viewModel = workViewModel2;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.inputText = inputText;
        this.pendingText = pendingText;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The trailing argument is always null here, for both kinds.
                CloneAuthFields.resetState(this.viewModel, this.stateA, this.stateB, this.stateC, null);
                // Both text states become the empty string, not null.
                this.inputText.setValue("");
                this.pendingText.setValue("");
                android.content.Context context = this.context;
                int messageId = co.quanotro.hifly.StringResourceIds.response_error;
                // getString resolves the text from the context's resources at invoke time, so it
                // follows the locale current then.
                Z3.o_2.a(context.getString(messageId));
                return B9.y.INSTANCE;
            // Covers every kind other than 0 and repeats case 0.
            default:
                CloneAuthFields.resetState(this.viewModel, this.stateA, this.stateB, this.stateC, null);
                this.inputText.setValue("");
                this.pendingText.setValue("");
                android.content.Context errorContext = this.context;
                int errorMessageId = co.quanotro.hifly.StringResourceIds.response_error;
                Z3.o_2.a(errorContext.getString(errorMessageId));
                return B9.y.INSTANCE;
        }
    }
}
