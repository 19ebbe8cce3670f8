/*
 * Holds Compose state-changing actions for a consent and mode-selection screen, selected by kind.
 * It keeps four mutable-state holders, and each kind reads and writes them as different types.
 * Kind 0 accepts consent, kinds 1 to 5 set a mode slot and reset the selection, and the default
 * closes a dialog. A holder whose value has another type than the kind expects throws
 * ClassCastException on the cast.
 */
package co.quanotro.hifly.navigation;

import kotlin.Unit;
import kotlin.collections.w_2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.agent.VoiceSelector;

import app.threads.ScreenUtils;
import storage.FeatureFlags;

public final class BiometricConsentAction implements Function0 {
    public final q0_2 $modeCompleteCallback$delegate;
    public final q0_2 $pendingTextBody$delegate;
    public final q0_2 $showGenerationModeDialog$delegate;
    public final q0_2 $showModeCompleteStep$delegate;
    public final int kind;

    /**
     * Argument order is showModeCompleteStep, modeCompleteCallback, pendingTextBody,
     * showGenerationModeDialog, then kind.
     */
    public BiometricConsentAction(q0_2 mutableState, q0_2 mutableState2, q0_2 mutableState3, q0_2 mutableState4, int i) {
        this.kind = i;
        this.$showModeCompleteStep$delegate = mutableState;
        this.$modeCompleteCallback$delegate = mutableState2;
        this.$pendingTextBody$delegate = mutableState3;
        this.$showGenerationModeDialog$delegate = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // In invoke, mutableState4 is $showModeCompleteStep$delegate and mutableState3 is
        // $modeCompleteCallback$delegate.
        q0_2 mutableState = this.$pendingTextBody$delegate;
        q0_2 mutableState2 = this.$showGenerationModeDialog$delegate;
        q0_2 mutableState3 = this.$modeCompleteCallback$delegate;
        q0_2 mutableState4 = this.$showModeCompleteStep$delegate;
        switch (i) {
            case 0:
                BiometricConsentSpec biometricConsentSpec = (BiometricConsentSpec) mutableState4.getValue();
                // The callback is read before the states are cleared and run after, so it still
                // runs and sees the cleared states.
                Function0 function0 = (Function0) mutableState3.getValue();
                // Consent is reported and the flag stored only when a spec is present. The states
                // are cleared either way.
                if (biometricConsentSpec != null) {
                    ScreenUtils.reportConsent(biometricConsentSpec, "agree");
                    FeatureFlags.INSTANCE.getClass();
                    FeatureFlags.store().m("biometric_consent_granted", true);
                }
                mutableState4.setValue(null);
                mutableState3.setValue(null);
                mutableState.setValue(null);
                mutableState2.setValue(Boolean.FALSE);
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 4 differ only in the integer written, 0 to 3 for kinds 1 to 4.
                mutableState4.setValue(0);
                mutableState3.setValue(null);
                VoiceSelector.resetSelection(mutableState, mutableState2);
                return Unit.INSTANCE;
            case 2:
                mutableState4.setValue(1);
                mutableState3.setValue(null);
                VoiceSelector.resetSelection(mutableState, mutableState2);
                return Unit.INSTANCE;
            case 3:
                mutableState4.setValue(2);
                mutableState3.setValue(null);
                VoiceSelector.resetSelection(mutableState, mutableState2);
                return Unit.INSTANCE;
            case 4:
                mutableState4.setValue(3);
                mutableState3.setValue(null);
                VoiceSelector.resetSelection(mutableState, mutableState2);
                return Unit.INSTANCE;
            case 5:
                mutableState4.setValue(null);
                // Kind 5 clears the integer slot and puts w_2.INSTANCE in the second slot instead.
                mutableState3.setValue(w_2.INSTANCE);
                VoiceSelector.resetSelection(mutableState, mutableState2);
                return Unit.INSTANCE;
            default:
                // Here the first holder must hold a Boolean. When it is false, both text slots are
                // emptied before both flags are set to false.
                if (!((Boolean) mutableState4.getValue()).booleanValue()) {
                    mutableState3.setValue("");
                    mutableState.setValue("");
                }
                mutableState4.setValue(Boolean.FALSE);
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
