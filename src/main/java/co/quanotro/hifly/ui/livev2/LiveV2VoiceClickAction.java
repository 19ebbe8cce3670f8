/*
 * Click handler for a voice group that acts only when the group is public or the $viewModel
 * supplier returns true. When it acts, it sets $results to null if $onReceipt is true; otherwise
 * it sets $results to $tab and passes the group to $onCreate.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.ui.livev2.bean.LiveV2VoiceGroup;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LiveV2VoiceClickAction
implements Function0 {
    public final LiveV2VoiceGroup $isLoading;
    public final Function0 $viewModel;
    public final boolean $onReceipt;
    public final String $tab;
    public final Function1 $onCreate;
    public final MutableState $results;

    public LiveV2VoiceClickAction(LiveV2VoiceGroup liveV2VoiceGroup, Function0 noArgAction, boolean bl, String string, Function1 oneArgAction, MutableState state) {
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
        // $viewModel is called only for groups that are not public. Its result is cast to Boolean
        // and unboxed, so it must return a non-null Boolean.
        if (group.isPublic() || ((Boolean)this.$viewModel.invoke()).booleanValue()) {
            boolean bl = this.$onReceipt;
            String string = bl ? null : this.$tab;
            // For example, with $onReceipt false and $tab "x", $results becomes "x" and $onCreate
            // receives the group. With $onReceipt true, $results is cleared and $onCreate is
            // skipped.
            this.$results.setValue(string);
            if (!bl) {
                this.$onCreate.invoke(group);
            }
        }
        return Unit.INSTANCE;
    }
}
