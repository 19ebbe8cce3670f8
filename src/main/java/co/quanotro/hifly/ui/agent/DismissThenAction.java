/*
 * Function0 callback whose kind picks one of two behaviours around a boolean MutableState and a
 * wrapped action. Kind 0 clears the state and then runs the action. Any other kind uses the state
 * as a guard: when it is true it clears it and pauses AudioController playback, otherwise it runs
 * the action.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.utils.AudioController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissThenAction implements Function0 {

    public final int kind;
    public final Function0 action;
    public final MutableState visibleState;

    public DismissThenAction(Function0 action, MutableState visibleState, int kind) {
        this.kind = kind;
        this.action = action;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: {
            MutableState visibleState = this.visibleState;
            // The state is cleared before the action runs, so the action already sees false.
            visibleState.setValue(Boolean.FALSE);
            action.invoke();
            return Unit.INSTANCE;
        }
        default: {
            // While audio is playing, the first press only stops playback.
            MutableState isAudioPlaying = visibleState;
            // The unboxing cast expects a non-null Boolean; a null value would throw
            // NullPointerException.
            if (((Boolean) isAudioPlaying.getValue()).booleanValue()) {
                isAudioPlaying.setValue(Boolean.FALSE);
                AudioController.INSTANCE.getClass();
                AudioController.pausePlayback();
            } else {
                action.invoke();
            }
            return Unit.INSTANCE;
        }
        }
    }
}
