/*
 * Callback that starts a purchase of the voice currently held in voiceState. When a VoiceList is
 * present, its id goes to AssetsViewModel.purchaseVoice together with a VoicePurchaseCallback
 * built from that voice, the view model and the Context. When the state is empty, nothing happens.
 * The two branches differ only in the id given to the callback, 0 or 1.
 */
package co.quanotro.hifly.ui.work;

import android.content.Context;

import co.quanotro.hifly.ui.assets.bean.VoiceList;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import common.Unit;
import functions.NoArgAction;

public final class VoiceSelectAction implements NoArgAction {
    public final int actionId;
    public final androidx.compose.runtime.E1_2 voiceState;
    public final AssetsViewModel viewModel;
    public final Context context;

    public VoiceSelectAction(androidx.compose.runtime.E1_2 voiceState, AssetsViewModel assetsViewModel, Context context,
            int actionId) {
        this.actionId = actionId;
        this.voiceState = voiceState;
        this.viewModel = assetsViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    // Read when invoke runs, so the purchase uses whatever voice is held when the
                    // callback fires, not when it was built.
                    VoiceList value = (VoiceList) voiceState.getValue();
                    if (value != null) {
                        int id = value.getId();
                        AssetsViewModel viewModel = this.viewModel;
                        Context context = this.context;
                        // The callback receives the whole VoiceList, not just its id.
                        AssetsViewModel.purchaseVoice(viewModel, id, new VoicePurchaseCallback(value, viewModel, context, 0));
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    VoiceList value = (VoiceList) voiceState.getValue();
                    if (value != null) {
                        int id = value.getId();
                        AssetsViewModel viewModel = this.viewModel;
                        Context context = this.context;
                        AssetsViewModel.purchaseVoice(viewModel, id, new VoicePurchaseCallback(value, viewModel, context, 1));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
