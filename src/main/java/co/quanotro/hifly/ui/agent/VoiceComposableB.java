/*
 * Replays a voice row composable for one item with three flags and two actions. Variant 0 casts
 * the item to TtsVoiceItem and calls VoiceSelector.voiceItemRow. Any other variant casts it to
 * LiveV2Voice and calls k_2.n with the same remaining arguments, so the item type must match the
 * variant or the cast fails.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;

import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem;
import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice;

import core.Unit;

public final class VoiceComposableB implements functions.TwoArgAction {
    public final int variant;
    /**
     * Held as Object because its type depends on variant.
     */
    public final Object item;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final functions.NoArgAction firstAction;
    public final functions.NoArgAction secondAction;

    public VoiceComposableB(Object item, boolean firstFlag, boolean secondFlag, boolean thirdFlag, functions.NoArgAction firstAction, functions.NoArgAction secondAction, int flags, int variant) {
        this.variant = variant;
        this.item = item;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (this.variant) {
            case 0:
                // Both branches pass c_2.L(1) as the final argument, regardless of the changed
                // value received.
                VoiceSelector.voiceItemRow((TtsVoiceItem) this.item, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstAction, this.secondAction, composer, androidx.compose.runtime.c_2.L(1));
                break;
            default:
                coil3.network.k_2.n((LiveV2Voice) this.item, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstAction, this.secondAction, composer, androidx.compose.runtime.c_2.L(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
