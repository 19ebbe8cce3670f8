/*
 * Resets the editor after an upload failure. It clears upload progress by passing null to
 * CloneAuthFields.updateUploadProgress, empties the text and description states, and sets the save
 * mode back to WorkSaveMode.Original. It then shows the response_error string as a toast through
 * the captured Context. The view model and the three progress-related holders travel together into
 * the helper, so they must belong to the same screen.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableState;

public final class ResetEditorAction implements functions.NoArgAction {

    public final int caseId;
    public final Context context;
    public final WorkViewModel2 viewModel;
    public final MutableState progressState;
    public final androidx.compose.runtime.o0_2 progressSetter;
    public final MutableState loadingState;
    public final MutableState textState;
    public final MutableState descriptionState;
    public final MutableState typeState;

    /**
     * caseId comes last among the parameters, after all the states.
     */
    public ResetEditorAction(Context context, WorkViewModel2 viewModel, MutableState progressState, androidx.compose.runtime.o0_2 progressSetter, MutableState loadingState, MutableState textState, MutableState descriptionState, MutableState typeState, int caseId) {
        this.caseId = caseId;
        this.context = context;
        this.viewModel = viewModel;
        this.progressState = progressState;
        this.progressSetter = progressSetter;
        this.loadingState = loadingState;
        this.textState = textState;
        this.descriptionState = descriptionState;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps in the same order, so caseId does not change the
        // result.
        switch (this.caseId) {
            case 0:
                // Passing null here clears progress; UploadAndSubmitAction calls the same helper
                // with 100 to mark progress complete.
                CloneAuthFields.updateUploadProgress(this.viewModel, this.progressState, this.progressSetter, this.loadingState, null);
                this.textState.setValue("");
                this.descriptionState.setValue("");
                this.typeState.setValue(WorkSaveMode.Original);
                // The toast comes last, after every state has been reset, and it uses the captured
                // Context rather than the application instance.
                util.ToastUtils.show(this.context.getString(StringResourceIds.response_error));
                return core.Unit.INSTANCE;
            default:
                CloneAuthFields.updateUploadProgress(this.viewModel, this.progressState, this.progressSetter, this.loadingState, null);
                this.textState.setValue("");
                this.descriptionState.setValue("");
                this.typeState.setValue(WorkSaveMode.Original);
                util.ToastUtils.show(this.context.getString(StringResourceIds.response_error));
                return core.Unit.INSTANCE;
        }
    }
}
