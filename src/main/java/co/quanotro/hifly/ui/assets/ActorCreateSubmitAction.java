/*
 * Handles a submit of the actor creation form. It fires an analytics event, reads the current form
 * values from the captured states at the moment of the call, and passes them to
 * AssetsViewModel.createDigitalHuman. The sourceFlag fixed at construction decides whether the
 * content comes from inputText plus optionState or from targetState alone.
 */
package co.quanotro.hifly.ui.assets;

import android.content.Context;

import androidx.compose.runtime.q0_2;
import co.quanotro.hifly.ui.agent.FieldUpdateFunction;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.utils.Analytics;

public final class ActorCreateSubmitAction implements O9.a_2 {
    public final boolean sourceFlag;
    public final String inputText;
    public final AssetsViewModel viewModel;
    public final Long targetId;
    public final q0_2 valueState;
    public final q0_2 targetState;
    public final q0_2 optionState;
    public final q0_2 dialogState;
    public final Context context;
    public final String inputLabel;
    public final p2.I_2 service;

    public ActorCreateSubmitAction(
            boolean sourceFlag,
            String inputText,
            AssetsViewModel viewModel,
            Long targetId,
            q0_2 valueState,
            q0_2 targetState,
            q0_2 optionState,
            q0_2 dialogState,
            Context context,
            String inputLabel,
            p2.I_2 service
    ) {
        this.sourceFlag = sourceFlag;
        this.inputText = inputText;
        this.viewModel = viewModel;
        this.targetId = targetId;
        this.valueState = valueState;
        this.targetState = targetState;
        this.optionState = optionState;
        this.dialogState = dialogState;
        this.context = context;
        this.inputLabel = inputLabel;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        // The event is fired before any state is read, so it happens even when the later view
        // model call throws. Its properties are literal strings, not form values.
        Analytics.trackEvent("actor_create_submit", kotlin.collections.C_2.F(new B9.n_2("page_route", "actor_video_create"), new B9.n_2("actor_create_type", "video"), new B9.n_2("model_version", "clone_mode_2")));
        String inputNameValue = (String) valueState.getValue();
        // Example: with sourceFlag false, the content is targetState's current value and the
        // selected value below is null. With true, the content is inputText and the selection
        // comes from optionState.
        String contentInputValue = sourceFlag ? inputText : (String) targetState.getValue();
        String selectedInputValue = sourceFlag ? (String) optionState.getValue() : null;
        // Both helpers are built fresh on each submit. They hand dialogState, and the context,
        // label and service captured at construction, on to the view model call.
        FieldUpdateFunction fieldUpdateFunction = new FieldUpdateFunction(1, dialogState);
        CreateResponseHandler createResponseHandler = new CreateResponseHandler(2, context, inputLabel, service);
        AssetsViewModel viewModel = this.viewModel;
        AssetsViewModel.createDigitalHuman(viewModel, 1, inputNameValue, contentInputValue,
                targetId, selectedInputValue, null, null, fieldUpdateFunction, createResponseHandler, 448);
        return B9.y.INSTANCE;
    }
}
