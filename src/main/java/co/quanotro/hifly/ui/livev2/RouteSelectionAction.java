/*
 * No-argument action with three behaviours, chosen by the variant int, all acting on one view
 * model and one state. Variants 0 and 1 first set the state to false, then move the view model:
 * variant 0 to step 3, variant 1 to the AiRedub route with the Original script source. Any other
 * variant reads the state as a LiveV2UiState and goes back one step.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.MutableState;
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteSelectionAction implements Function0 {
    public final int variant;
    public final LiveV2ViewModel viewModel;
    public final MutableState state;

    public RouteSelectionAction(LiveV2ViewModel liveV2ViewModel, MutableState state, int variant) {
        this.variant = variant;
        this.viewModel = liveV2ViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        LiveV2ViewModel liveV2ViewModel = this.viewModel;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                liveV2ViewModel.setStep(3);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                liveV2ViewModel.setRoute(LiveV2Route.AiRedub);
                liveV2ViewModel.setScriptSource(LiveV2ScriptSource.Original);
                return Unit.INSTANCE;
            default:
                // Steps back with a floor of 1: step 3 goes to 2, and step 1 or 0 goes to 1. In
                // this variant the state must hold a LiveV2UiState, unlike the Boolean the other
                // variants write.
                int i2 = ((LiveV2UiState) mutableState.getValue()).getCurrentStep() - 1;
                if (i2 < 1) {
                    i2 = 1;
                }
                liveV2ViewModel.goToStep(i2);
                return Unit.INSTANCE;
        }
    }
}
