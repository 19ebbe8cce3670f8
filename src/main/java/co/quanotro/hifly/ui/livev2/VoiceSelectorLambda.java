/*
 * Replays one of three voice-selection composables. Two constructors take a LiveV2UiState and set
 * kind 1, routing to c_2.a, or kind 0, routing to c_2.f. The third takes a String, a Voices and a
 * v_2, sets kind 2 and routes to VoiceDialogsKt.voiceOptions. The fields owner, onConfirm and
 * target change type with kind, and invoke casts them back. In every branch, modifiers goes
 * through c_2.L with its lowest bit set.
 */
package co.quanotro.hifly.ui.livev2;

import co.quanotro.hifly.ui.assets.bean.Voices;
import co.quanotro.hifly.view.VoiceDialogsKt;
import core.Unit;
import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class VoiceSelectorLambda implements TwoArgAction {
    public final int kind;
    public final Object owner;
    public final OneArgAction onSelect;
    /**
     * Holds a one-argument callback for kinds 0 and 1, and the Voices value for kind 2.
     */
    public final Object onConfirm;
    public final NoArgAction onCancel;
    public final NoArgAction action;
    /**
     * Holds a no-arg callback for kind 1, a two-argument callback for kind 0 and the v_2 for kind
     * 2.
     */
    public final Object target;
    public final int modifiers;

    /**
     * Here target is a NoArgAction passed last, which selects kind 1.
     */
    public VoiceSelectorLambda(LiveV2UiState owner, OneArgAction onSelect, OneArgAction onConfirm, NoArgAction onCancel, NoArgAction action, NoArgAction target, int modifiers) {
        this.kind = 1;
        this.owner = owner;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.action = action;
        this.target = target;
        this.modifiers = modifiers;
    }

    /**
     * Here target comes third and is a two-argument callback, which selects kind 0.
     */
    public VoiceSelectorLambda(LiveV2UiState owner, OneArgAction onSelect, TwoArgAction target, OneArgAction onConfirm, NoArgAction onCancel, NoArgAction action, int modifiers) {
        this.kind = 0;
        this.owner = owner;
        this.onSelect = onSelect;
        this.target = target;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.action = action;
        this.modifiers = modifiers;
    }

    /**
     * Here owner is a String, onConfirm a Voices and target a v_2, which selects kind 2.
     */
    public VoiceSelectorLambda(String owner, Voices onConfirm, androidx.compose.ui.v_2 target, NoArgAction onCancel, NoArgAction action, OneArgAction onSelect, int modifiers) {
        this.kind = 2;
        this.owner = owner;
        this.onConfirm = onConfirm;
        this.target = target;
        this.onCancel = onCancel;
        this.action = action;
        this.onSelect = onSelect;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                com.bumptech.glide.c_2.f((LiveV2UiState) this.owner, this.onSelect, (TwoArgAction) this.target, (OneArgAction) this.onConfirm, this.onCancel, this.action, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.modifiers | 1));
                return Unit.INSTANCE;
            case 1:
                com.bumptech.glide.c_2.a((LiveV2UiState) this.owner, this.onSelect, (OneArgAction) this.onConfirm, this.onCancel, this.action, (NoArgAction) this.target, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.modifiers | 1));
                return Unit.INSTANCE;
            default:
                VoiceDialogsKt.voiceOptions((String) this.owner, (Voices) this.onConfirm, (androidx.compose.ui.v_2) this.target, this.onCancel, this.action, this.onSelect, (androidx.compose.runtime.s_2) composerObject, androidx.compose.runtime.c_2.L(this.modifiers | 1));
                return Unit.INSTANCE;
        }
    }
}
