/*
 * Gates the start of a generation. On each invoke it reads the consent, terms and pending flags
 * and the current save mode. Only when every check passes does it call
 * CloneAuthFields.startGeneration, passing the captured view model and state holders straight
 * through. A failed check does nothing and returns without any message from this callback.
 */
package co.quanotro.hifly.ui.work;

public final class GenerateEnabledAction implements O9.a_2 {
    public final androidx.compose.runtime.q0_2 modeState;
    public final androidx.compose.runtime.q0_2 nameState;
    public final androidx.compose.runtime.q0_2 consentState;
    public final androidx.compose.runtime.q0_2 termsState;
    public final androidx.compose.runtime.q0_2 pendingState;
    /**
     * Fixed at construction, while modeState is read live on every invoke. The two are not
     * compared here.
     */
    public final boolean isReplace;
    public final co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 viewModel;
    public final androidx.compose.runtime.q0_2 textState;
    public final androidx.compose.runtime.q0_2 audioState;
    public final androidx.compose.runtime.n0_2 startTime;
    public final androidx.compose.runtime.n0_2 endTime;
    public final androidx.compose.runtime.o0_2 lockState;
    public final androidx.compose.runtime.q0_2 uploadState;
    public final androidx.compose.runtime.q0_2 voiceState;
    public final androidx.compose.runtime.q0_2 previewState;
    public final androidx.compose.runtime.q0_2 resultState;

    public GenerateEnabledAction(androidx.compose.runtime.q0_2 modeState, androidx.compose.runtime.q0_2 nameState, androidx.compose.runtime.q0_2 consentState, androidx.compose.runtime.q0_2 termsState, androidx.compose.runtime.q0_2 pendingState, boolean isReplace, co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 workViewModel2, androidx.compose.runtime.q0_2 textState, androidx.compose.runtime.q0_2 audioState, androidx.compose.runtime.n0_2 startTime, androidx.compose.runtime.n0_2 endTime, androidx.compose.runtime.o0_2 lockState, androidx.compose.runtime.q0_2 uploadState, androidx.compose.runtime.q0_2 voiceState, androidx.compose.runtime.q0_2 previewState, androidx.compose.runtime.q0_2 resultState) {
        this.modeState = modeState;
        this.nameState = nameState;
        this.consentState = consentState;
        this.termsState = termsState;
        this.pendingState = pendingState;
        this.isReplace = isReplace;
        this.viewModel = workViewModel2;
        this.textState = textState;
        this.audioState = audioState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lockState = lockState;
        this.uploadState = uploadState;
        this.voiceState = voiceState;
        this.previewState = previewState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // In replace mode generation also requires the name state to be set.
        boolean modeAllowed = (WorkSaveMode) this.modeState.getValue() != WorkSaveMode.Replace || ((Boolean) this.nameState.getValue()).booleanValue();
        // All four conditions must hold. consentState, termsState and pendingState are unboxed as
        // Boolean, so each must hold a non-null Boolean. In any mode other than Replace, nameState
        // is never read because the || short-circuits.
        if (((Boolean) this.consentState.getValue()).booleanValue() && ((Boolean) this.termsState.getValue()).booleanValue() && ((Boolean) this.pendingState.getValue()).booleanValue() && modeAllowed) {
            // The argument order differs from the field order: modeState is passed between
            // lockState and uploadState.
            CloneAuthFields.startGeneration(this.isReplace, this.viewModel, this.textState, this.audioState, this.startTime, this.endTime, this.lockState, this.modeState, this.uploadState, this.voiceState, this.previewState, this.resultState);
        }
        return B9.y.INSTANCE;
    }
}
