/*
 * Handles the generate click by sending it through the navigator's runOrRequest callback. Two
 * things are passed: a BiometricConsentSpec describing this generation step, and a
 * CreditsCheckAction of kind 0 built from every captured value. When that action runs, it calls
 * fetchWatermark with the kind 1 and 2 follow-ups, which do the credit check and call
 * handleGenerateClick. runOrRequest decides whether and when the action is invoked.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

public final class GenerationClickAction implements O9.a_2 {
    /**
     * Only its runOrRequest field is used.
     */
    public final co.quanotro.hifly.navigation.BiometricConsentConfig navigator;
    public final co.quanotro.hifly.ui.user.viewmodel.UserViewModel viewModel;
    public final Context context;
    public final float maxDuration;
    public final float minDuration;
    public final float stepSize;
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

    public GenerationClickAction(co.quanotro.hifly.navigation.BiometricConsentConfig biometricConsentConfig, co.quanotro.hifly.ui.user.viewmodel.UserViewModel userViewModel, Context context, float maxDuration, float minDuration, float stepSize, androidx.compose.runtime.q0_2 clipRange, androidx.compose.runtime.q0_2 processing, androidx.compose.runtime.q0_2 busy, androidx.compose.runtime.q0_2 errorMessage, androidx.compose.runtime.q0_2 showDialog, androidx.compose.runtime.q0_2 selected, androidx.compose.runtime.q0_2 count, androidx.compose.runtime.q0_2 credits, androidx.compose.runtime.q0_2 progress, androidx.compose.runtime.q0_2 flag) {
        this.navigator = biometricConsentConfig;
        this.viewModel = userViewModel;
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
    }

    @Override
    public final Object invoke() {
        co.quanotro.hifly.navigation.BiometricConsentConfig biometricConsentConfig = this.navigator;
        // The spec is built from fixed arguments: the Generation navigation target and five string
        // identifiers. The fifteen captured values are forwarded unchanged, with kind 0 to start
        // the chain.
        biometricConsentConfig.runOrRequest.invoke(new co.quanotro.hifly.navigation.BiometricConsentSpec(co.quanotro.hifly.navigation.NavigationTarget.Generation, "generation_biometric_processing", "video_clone", "generate_click", "video_image_audio", "submit_generate"), new CreditsCheckAction(this.viewModel, this.context, this.maxDuration, this.minDuration, this.stepSize, this.clipRange, this.processing, this.busy, this.errorMessage, this.showDialog, this.selected, this.count, this.credits, this.progress, this.flag, 0));
        return B9.y.INSTANCE;
    }
}
