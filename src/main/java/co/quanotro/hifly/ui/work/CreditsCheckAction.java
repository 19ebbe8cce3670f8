/*
 * A no-argument callback whose behaviour depends on kind. Kind 0 calls viewModel.fetchWatermark
 * and passes two fresh copies of itself that carry the same fifteen captured values, with kinds 1
 * and 2. Kinds 1 and 2 run the same code. Each reads the view model's current status, turns it
 * into a credit check with CloneAuthFields.hasEnoughCredits, and hands that result to
 * CloneAuthFields.handleGenerateClick together with the context, the three durations and the ten
 * shared state holders. So the same state objects pass unchanged from the first instance to the
 * follow-ups.
 */
package co.quanotro.hifly.ui.work;

public final class CreditsCheckAction implements O9.a_2 {
    /**
     * Chooses the branch in invoke. Zero starts the chain, and every other value takes the
     * credit-check path.
     */
    public final int kind;
    public final co.quanotro.hifly.ui.user.viewmodel.UserViewModel viewModel;
    public final android.content.Context context;
    public final float maxDuration;
    public final float minDuration;
    public final float stepSize;
    /**
     * clipRange through flag are never read or written here. They are passed on to
     * handleGenerateClick in constructor order, so both parameter lists must stay aligned.
     */
    public final androidx.compose.runtime.q0_2 clipRange;
    public final androidx.compose.runtime.q0_2 processing;
    public final androidx.compose.runtime.q0_2 busy;
    public final androidx.compose.runtime.q0_2 errorMessage;
    public final androidx.compose.runtime.q0_2 showDialog;
    public final androidx.compose.runtime.q0_2 selected;
    public final androidx.compose.runtime.q0_2 count;
    public final androidx.compose.runtime.q0_2 credits;
    public final androidx.compose.runtime.q0_2 progress;
    public final androidx.compose.runtime.q0_2 flag;

    /**
     * kind comes last in the parameters although it is assigned last among the fields. Callers
     * building follow-ups pass the fifteen captured values, then 1 or 2.
     */
    public CreditsCheckAction(co.quanotro.hifly.ui.user.viewmodel.UserViewModel viewModel, android.content.Context context, float maxDuration, float minDuration, float stepSize, androidx.compose.runtime.q0_2 clipRange, androidx.compose.runtime.q0_2 processing, androidx.compose.runtime.q0_2 busy, androidx.compose.runtime.q0_2 errorMessage, androidx.compose.runtime.q0_2 showDialog, androidx.compose.runtime.q0_2 selected, androidx.compose.runtime.q0_2 count, androidx.compose.runtime.q0_2 credits, androidx.compose.runtime.q0_2 progress, androidx.compose.runtime.q0_2 flag, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        this.stepSize = stepSize;
        this.clipRange = clipRange;
        this.processing = processing;
        this.busy = busy;
        this.errorMessage = errorMessage;
        this.showDialog = showDialog;
        this.selected = selected;
        this.count = count;
        this.credits = credits;
        this.progress = progress;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        co.quanotro.hifly.ui.user.viewmodel.UserViewModel userViewModel;
        android.content.Context context;
        float maxDuration;
        float minDuration;
        float stepSize;
        androidx.compose.runtime.q0_2 clipRange;
        androidx.compose.runtime.q0_2 processing;
        androidx.compose.runtime.q0_2 busy;
        androidx.compose.runtime.q0_2 errorMessage;
        androidx.compose.runtime.q0_2 showDialog;
        androidx.compose.runtime.q0_2 selected;
        androidx.compose.runtime.q0_2 count;
        androidx.compose.runtime.q0_2 credits;
        androidx.compose.runtime.q0_2 progress;
        androidx.compose.runtime.q0_2 flag;
        switch (this.kind) {
            case 0:
                userViewModel = this.viewModel;
                context = this.context;
                maxDuration = this.maxDuration;
                minDuration = this.minDuration;
                stepSize = this.stepSize;
                clipRange = this.clipRange;
                processing = this.processing;
                busy = this.busy;
                errorMessage = this.errorMessage;
                showDialog = this.showDialog;
                selected = this.selected;
                count = this.count;
                credits = this.credits;
                progress = this.progress;
                flag = this.flag;
                // The two follow-up callbacks differ only in kind and have identical bodies. So
                // either one, when invoked, performs the same credit check and generate handling
                // on the shared state.
                userViewModel.fetchWatermark(new CreditsCheckAction(userViewModel, context, maxDuration, minDuration, stepSize, clipRange, processing, busy, errorMessage, showDialog, selected, count, credits, progress, flag, 1), new CreditsCheckAction(userViewModel, context, maxDuration, minDuration, stepSize, clipRange, processing, busy, errorMessage, showDialog, selected, count, credits, progress, flag, 2));
                return B9.y.INSTANCE;
            case 1:
                // The status is read and cast to MyCreditsInfo at invoke time, not at
                // construction, so the latest value is checked. A non-null value of another type
                // would throw ClassCastException.
                boolean hasCredits = CloneAuthFields.hasEnoughCredits((co.quanotro.hifly.ui.user.bean.MyCreditsInfo) this.viewModel.status.getValue());
                CloneAuthFields.handleGenerateClick(this.context, this.maxDuration, this.minDuration, this.stepSize, this.clipRange, this.processing, this.busy, this.errorMessage, this.showDialog, this.selected, this.count, this.credits, this.progress, this.flag, hasCredits);
                return B9.y.INSTANCE;
            // Covers kind 2 and any other value besides 0 and 1, and repeats case 1 exactly.
            default:
                boolean hasCredits2 = CloneAuthFields.hasEnoughCredits((co.quanotro.hifly.ui.user.bean.MyCreditsInfo) this.viewModel.status.getValue());
                CloneAuthFields.handleGenerateClick(this.context, this.maxDuration, this.minDuration, this.stepSize, this.clipRange, this.processing, this.busy, this.errorMessage, this.showDialog, this.selected, this.count, this.credits, this.progress, this.flag, hasCredits2);
                return B9.y.INSTANCE;
        }
    }
}
