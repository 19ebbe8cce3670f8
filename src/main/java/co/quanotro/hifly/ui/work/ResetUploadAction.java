/*
 * Callback that clears voice selection state. It sets loading and error to false, sets the
 * selected voice to null and passes null to the view model's setVoices. Both switch branches run
 * the same steps, so actionId does not change the outcome.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import common.Unit;
import functions.NoArgAction;

public final class ResetUploadAction implements NoArgAction {
    public final int actionId;
    public final AssetsViewModel viewModel;
    public final androidx.compose.runtime.q0_2 loadingState;
    public final androidx.compose.runtime.q0_2 errorState;
    public final androidx.compose.runtime.q0_2 selectedVoiceState;

    public ResetUploadAction(AssetsViewModel assetsViewModel, androidx.compose.runtime.q0_2 loadingState,
            androidx.compose.runtime.q0_2 errorState, androidx.compose.runtime.q0_2 selectedVoiceState, int actionId) {
        this.actionId = actionId;
        this.viewModel = assetsViewModel;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.selectedVoiceState = selectedVoiceState;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    // One Boolean.FALSE value is written to both flags, in the order loading,
                    // error, selection, then the view model.
                    Boolean value = Boolean.FALSE;
                    loadingState.setValue(value);
                    errorState.setValue(value);
                    selectedVoiceState.setValue(null);
                    // Runs last, after the Compose-side holders have already been reset.
                    this.viewModel.setVoices(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean value = Boolean.FALSE;
                    loadingState.setValue(value);
                    errorState.setValue(value);
                    selectedVoiceState.setValue(null);
                    this.viewModel.setVoices(null);
                    return Unit.INSTANCE;
                }
        }
    }
}
