/*
 * Replays a call to AgentActionsKt.VoiceSection with ten values captured at construction whenever
 * it is invoked with a Composer. The voice list, title, two booleans and four callbacks are fixed
 * per instance; only the Composer changes between calls.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import app.ui.action.NoArgAction;
import app.ui.action.OneArgAction;
import app.ui.action.TwoArgAction;
import app.ui.unit.ContentState;
import java.util.List;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class DigitalHumanVoiceContent implements TwoArgAction {
    public final Modifier modifier;
    public final ContentState state;
    public final List voices;
    public final String title;
    public final boolean enabled;
    public final boolean selected;
    public final OneArgAction onVoiceSelect;
    public final NoArgAction onOpenVoices;
    public final OneArgAction onClose;
    public final NoArgAction onPlay;

    public DigitalHumanVoiceContent(Modifier modifier, ContentState contentState, List list, String str, boolean z,
                                    boolean z2,
                                    OneArgAction oneArgAction, NoArgAction noArgAction,
                                    OneArgAction oneArgAction2,
                                    NoArgAction noArgAction2, int i) {
        this.modifier = modifier;
        this.state = contentState;
        this.voices = list;
        this.title = str;
        this.enabled = z;
        this.selected = z2;
        this.onVoiceSelect = oneArgAction;
        this.onOpenVoices = noArgAction;
        this.onClose = oneArgAction2;
        this.onPlay = noArgAction2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag value is a fixed constant rather than one built from a stored field, so every
        // instance passes the same number to updateChangedFlags.
        int iUpdateChangedFlags = c_2.updateChangedFlags(113246209);

        // Argument order must match the parameters of VoiceSection: enabled and selected are both
        // boolean, and onVoiceSelect and onClose are both OneArgAction, so swapping either pair
        // compiles yet changes behaviour.
        AgentActionsKt.VoiceSection(
                this.modifier,
                this.state,
                this.voices,
                this.title,
                this.enabled,
                this.selected,
                this.onVoiceSelect,
                this.onOpenVoices,
                this.onClose,
                this.onPlay,
                composer,
                iUpdateChangedFlags);

        return Unit.INSTANCE;
    }
}
