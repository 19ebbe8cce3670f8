/*
 * Starts generation requests behind a consent step: invoke builds a BiometricConsentSpec for
 * NavigationTarget.Generation and hands it to the navigator's runOrRequest together with the
 * action to run. Three constructors set kind to 0, 1 or 2 and store their values in shared fields
 * whose names do not match every kind's contents, and invoke casts them back per kind. Kinds 0 and
 * 2 each build a GenerateSubmitAction through a different constructor; kind 1 builds a
 * LiveV2ActionCallback unless a pending action is stored. The three specs differ in their third
 * string, and kind 2 also in its fifth.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import co.quanotro.hifly.navigation.BiometricConsentConfig;
import co.quanotro.hifly.navigation.BiometricConsentSpec;
import co.quanotro.hifly.navigation.NavigationTarget;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.ui.livev2.LiveV2ActionCallback;
import co.quanotro.hifly.ui.work.bean.RecommendModel;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

public final class AgentGenerateAction implements O9.a_2 {
    /**
     * Set by the constructor to 0, 1 or 2; kind 2 is handled by the default branch.
     */
    public final int kind;
    public final BiometricConsentConfig navigator;
    public final Object payload;
    public final Object context;
    public final Object extra;
    /**
     * Kind 1 reads and clears it; kinds 0 and 2 only pass it into the GenerateSubmitAction they
     * build.
     */
    public final MutableState pendingAction;
    public final MutableState sharedState;
    public final Object viewModel;
    public final State stateH;
    public final State flagState;
    public final MutableState loadingState;
    /**
     * Holds an X9.m_2 in kind 0 and a MutableState in kinds 1 and 2, matching the casts in invoke.
     */
    public final Object dialogA;
    public final Object dialogB;

    /**
     * Kind 0: payload and extra are strings and viewModel holds the SceneListViewModel, all passed
     * into GenerateSubmitAction.
     */
    public AgentGenerateAction(BiometricConsentConfig navigator, String payload, Context context, String extra, SceneListViewModel viewModel, MutableState pendingAction, MutableState sharedState, MutableState flagState, X9.m_2 dialogA, X9.m_2 dialogB, MutableState stateH, MutableState loadingState) {
        this.kind = 0;
        this.navigator = navigator;
        this.payload = payload;
        this.context = context;
        this.extra = extra;
        this.viewModel = viewModel;
        this.pendingAction = pendingAction;
        this.sharedState = sharedState;
        this.flagState = flagState;
        this.dialogA = dialogA;
        this.dialogB = dialogB;
        this.stateH = stateH;
        this.loadingState = loadingState;
    }

    /**
     * Kind 1: context holds the WorkViewModel2, extra the o0_2 state and viewModel a MutableState.
     */
    public AgentGenerateAction(BiometricConsentConfig navigator, MutableState pendingAction, androidx.compose.runtime.o0_2 extra, String payload, WorkViewModel2 context, MutableState sharedState, MutableState loadingState, MutableState flagState, MutableState stateH, MutableState viewModel, MutableState dialogA, MutableState dialogB) {
        this.kind = 1;
        this.navigator = navigator;
        this.pendingAction = pendingAction;
        this.extra = extra;
        this.payload = payload;
        this.context = context;
        this.sharedState = sharedState;
        this.loadingState = loadingState;
        this.flagState = flagState;
        this.stateH = stateH;
        this.viewModel = viewModel;
        this.dialogA = dialogA;
        this.dialogB = dialogB;
    }

    /**
     * Kind 2: payload holds the RecommendModel, extra the WorkViewModel2, and both viewModel and
     * stateH hold o0_2 states.
     */
    public AgentGenerateAction(BiometricConsentConfig navigator, Context context, RecommendModel payload, WorkViewModel2 extra, MutableState pendingAction, MutableState sharedState, androidx.compose.runtime.o0_2 viewModel, androidx.compose.runtime.o0_2 stateH, MutableState flagState, MutableState loadingState, MutableState dialogA, MutableState dialogB) {
        this.kind = 2;
        this.navigator = navigator;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.pendingAction = pendingAction;
        this.sharedState = sharedState;
        this.viewModel = viewModel;
        this.stateH = stateH;
        this.flagState = flagState;
        this.loadingState = loadingState;
        this.dialogA = dialogA;
        this.dialogB = dialogB;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The submit action is passed to runOrRequest along with the spec rather than run
                // directly.
                this.navigator.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "agent_create", "generate_click", "image_video_voice", "submit_generate"), new GenerateSubmitAction((String) this.payload, (Context) this.context, (String) this.extra, (SceneListViewModel) this.viewModel, this.pendingAction, this.sharedState, this.flagState, (X9.m_2) this.dialogA, (X9.m_2) this.dialogB, this.stateH, this.loadingState));
                return B9.y.INSTANCE;
            case 1:
                // A deferred action waiting for consent runs first instead of starting a new generation.
                O9.a_2 pending = (O9.a_2) this.pendingAction.getValue();
                if (pending != null) {
                    // The slot is cleared before the action runs, so the same action is not picked
                    // up again and any value it stores back into pendingAction is kept.
                    this.pendingAction.setValue(null);
                    pending.invoke();
                } else {
                    // Only with nothing pending does a new generation go through the consent step.
                    this.navigator.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "one_click_create", "generate_click", "image_video_voice", "submit_generate"), new LiveV2ActionCallback((androidx.compose.runtime.o0_2) this.extra, (String) this.payload, (WorkViewModel2) this.context, this.sharedState, this.loadingState, this.flagState, this.stateH, (MutableState) this.viewModel, (MutableState) this.dialogA, (MutableState) this.dialogB));
                }
                return B9.y.INSTANCE;
            default:
                // Uses the GenerateSubmitAction constructor that takes a RecommendModel and
                // WorkViewModel2.
                this.navigator.runOrRequest.invoke(new BiometricConsentSpec(NavigationTarget.Generation, "generation_biometric_processing", "picture_talking", "generate_click", "image_voice", "submit_generate"), new GenerateSubmitAction((Context) this.context, (RecommendModel) this.payload, (WorkViewModel2) this.extra, this.pendingAction, this.sharedState, (androidx.compose.runtime.o0_2) this.viewModel, (androidx.compose.runtime.o0_2) this.stateH, this.flagState, this.loadingState, (MutableState) this.dialogA, (MutableState) this.dialogB));
                return B9.y.INSTANCE;
        }
    }
}
