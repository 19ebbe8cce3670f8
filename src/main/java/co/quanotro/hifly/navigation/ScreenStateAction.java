/*
 * Holds state-changing actions for three Compose state holders, selected by kind, for tutorial,
 * template and consent flows. Each kind treats the holders as different types: a
 * BiometricConsentSpec, a CoverTemplate, Booleans, strings or a WorkSaveMode. Kind 2 also sends an
 * analytics event. A holder whose value has another type than the kind expects throws
 * ClassCastException on the cast.
 */
package co.quanotro.hifly.navigation;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.C_2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.work.WorkSaveMode;
import co.quanotro.hifly.ui.work.api.CoverTemplate;
import co.quanotro.hifly.utils.Analytics;

import app.threads.ScreenUtils;

public final class ScreenStateAction implements Function0 {
    public final q0_2 $selected$delegate;
    public final q0_2 $showTemplatePicker$delegate;
    public final q0_2 $showTutorial$delegate;
    public final int kind;

    /**
     * Argument order is selected, showTemplatePicker, showTutorial, then kind.
     */
    public ScreenStateAction(q0_2 mutableState, q0_2 mutableState2, q0_2 mutableState3, int i) {
        this.kind = i;
        this.$selected$delegate = mutableState;
        this.$showTemplatePicker$delegate = mutableState2;
        this.$showTutorial$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        // Inside invoke, mutableState3 is $selected$delegate, mutableState2 is
        // $showTemplatePicker$delegate and mutableState is $showTutorial$delegate.
        q0_2 mutableState = this.$showTutorial$delegate;
        q0_2 mutableState2 = this.$showTemplatePicker$delegate;
        q0_2 mutableState3 = this.$selected$delegate;
        switch (i) {
            case 0:
                mutableState3.setValue(null);
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                BiometricConsentSpec biometricConsentSpec = (BiometricConsentSpec) mutableState3.getValue();
                // A "reject" report is sent only for a non-null spec, and the three states are
                // reset after it either way.
                if (biometricConsentSpec != null) {
                    ScreenUtils.reportConsent(biometricConsentSpec, "reject");
                }
                mutableState3.setValue(null);
                mutableState2.setValue(null);
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState3.setValue(null);
                Boolean bool = Boolean.TRUE;
                mutableState2.setValue(bool);
                mutableState.setValue(bool);
                Analytics analytics = Analytics.INSTANCE;
                // The event carries source "manual" and page_route "live_v2".
                Map map = C_2.F(new Pair("source", "manual"), new Pair("page_route", "live_v2"));
                analytics.getClass();
                Analytics.trackEvent("live_tutorial_open", map);
                return Unit.INSTANCE;
            case 3:
                // The selection is copied only when present, so a null selection leaves the
                // picker's value alone. The flag is false either way.
                if (((CoverTemplate) mutableState3.getValue()) != null) {
                    mutableState2.setValue((CoverTemplate) mutableState3.getValue());
                }
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                CoverTemplate coverTemplate = (CoverTemplate) mutableState3.getValue();
                // Unlike kind 3, this copies even a null selection and then sets the flag true.
                mutableState2.setValue(coverTemplate);
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Both first slots become "" and the last becomes WorkSaveMode.Original.
                mutableState3.setValue("");
                mutableState2.setValue("");
                mutableState.setValue(WorkSaveMode.Original);
                return Unit.INSTANCE;
        }
    }
}
