/*
 * Handles an upload error. It clears progress by passing null to updateUploadProgress, restores
 * the slider-related state group through CloneAuthFields.resetState, and then shows the
 * response_error string as a toast from the captured Context. It follows the same pattern as
 * ResetEditorAction but resets a different group of states.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.StringResourceIds;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableState;

public final class WorkErrorAction implements functions.NoArgAction {

    public final int caseId;
    public final Context context;
    public final WorkViewModel2 viewModel;
    public final MutableState progressState;
    public final androidx.compose.runtime.o0_2 progressSetter;
    public final MutableState loadingState;
    /**
     * Passed as the float argument of resetState, the same position ResetStateAction2 fills with
     * its threshold.
     */
    public final float sliderWidth;
    public final MutableState sliderState;
    public final MutableState titleState;
    public final MutableState errorState;
    public final androidx.compose.runtime.n0_2 offsetState;
    public final androidx.compose.runtime.n0_2 scaleState;
    public final androidx.compose.runtime.n0_2 alphaState;

    /**
     * caseId comes last, after the states it shares with the reset helper.
     */
    public WorkErrorAction(Context context, WorkViewModel2 viewModel, MutableState progressState, androidx.compose.runtime.o0_2 progressSetter, MutableState loadingState, float sliderWidth, MutableState sliderState, MutableState titleState, MutableState errorState, androidx.compose.runtime.n0_2 offsetState, androidx.compose.runtime.n0_2 scaleState, androidx.compose.runtime.n0_2 alphaState, int caseId) {
        this.caseId = caseId;
        this.context = context;
        this.viewModel = viewModel;
        this.progressState = progressState;
        this.progressSetter = progressSetter;
        this.loadingState = loadingState;
        this.sliderWidth = sliderWidth;
        this.sliderState = sliderState;
        this.titleState = titleState;
        this.errorState = errorState;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke() {
        // Both branches run identical steps, so caseId does not change the behaviour.
        switch (this.caseId) {
            case 0:
                CloneAuthFields.updateUploadProgress(this.viewModel, this.progressState, this.progressSetter, this.loadingState, null);
                // Progress is cleared first, then the states are reset, and the toast comes last.
                CloneAuthFields.resetState(this.sliderWidth, this.sliderState, this.titleState, this.errorState, this.offsetState, this.scaleState, this.alphaState);
                util.ToastUtils.show(this.context.getString(StringResourceIds.response_error));
                return core.Unit.INSTANCE;
            default:
                CloneAuthFields.updateUploadProgress(this.viewModel, this.progressState, this.progressSetter, this.loadingState, null);
                CloneAuthFields.resetState(this.sliderWidth, this.sliderState, this.titleState, this.errorState, this.offsetState, this.scaleState, this.alphaState);
                util.ToastUtils.show(this.context.getString(StringResourceIds.response_error));
                return core.Unit.INSTANCE;
        }
    }
}
