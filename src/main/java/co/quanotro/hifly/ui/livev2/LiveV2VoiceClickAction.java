package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup;

import core.Unit;

import functions.NoArgAction;
import functions.OneArgAction;

/**
 * Click handler for a voice group: it updates the selected-tab state and may hand the group to
 * $onCreate.
 */
public final class LiveV2VoiceClickAction
implements NoArgAction {
    public final LiveV2VoiceGroup $isLoading;
    public final NoArgAction $viewModel;
    public final boolean $onReceipt;
    public final String $tab;
    public final OneArgAction $onCreate;
    public final q0_2 $results;

    public LiveV2VoiceClickAction(LiveV2VoiceGroup liveV2VoiceGroup, NoArgAction noArgAction, boolean bl, String string, OneArgAction oneArgAction, q0_2 state) {
        this.$isLoading = liveV2VoiceGroup;
        this.$viewModel = noArgAction;
        this.$onReceipt = bl;
        this.$tab = string;
        this.$onCreate = oneArgAction;
        this.$results = state;
    }

    @Override
    public final Object invoke() {
        LiveV2VoiceGroup group = this.$isLoading;
        // $viewModel is only invoked for non-public groups and must return a Boolean; if it
        // returns false nothing changes.
        if (group.isPublic() || ((Boolean)this.$viewModel.invoke()).booleanValue()) {
            boolean bl = this.$onReceipt;
            // With $onReceipt true the state is cleared to null and $onCreate is skipped;
            // otherwise the state becomes $tab and $onCreate receives the group.
            String string = bl ? null : this.$tab;
            this.$results.setValue(string);
            if (!bl) {
                this.$onCreate.invoke(group);
            }
        }
        return Unit.INSTANCE;
    }
}
