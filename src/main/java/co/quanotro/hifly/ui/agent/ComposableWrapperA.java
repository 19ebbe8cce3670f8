/*
 * Replays a captured composable call when Compose invokes it with a Composer and a changed value.
 * Six untyped slots hold the arguments, and the variant decides whether they are cast for
 * VoiceSelector.voicePicker or for RouteScreens.RouteScreen. A slot filled for the other target
 * throws ClassCastException at invoke time.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import co.quanotro.hifly.ui.agent.bean.ProjectTtsVoice;

import core.Unit;

public final class ComposableWrapperA implements functions.TwoArgAction {
    public final int variant;
    /**
     * The slots first through sixth are untyped so that one class can serve both targets, and
     * their meaning depends on variant.
     */
    public final Object first;
    public final Comparable second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public ComposableWrapperA(Object first, Comparable second, Object third, Object fourth, Object fifth, Object sixth, int flags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        switch (this.variant) {
            case 0:
                // Variant 0 casts the slots to a Modifier, Dp, ProjectTtsVoice, no-arg action,
                // one-arg callback and two-arg content, and passes c_2.L(7) last.
                VoiceSelector.voicePicker((Modifier) this.first, (unit.Dp) this.second, (ProjectTtsVoice) this.third, (functions.NoArgAction) this.fourth, (functions.OneArgAction) this.fifth, (functions.TwoArgAction) this.sixth, composer, androidx.compose.runtime.c_2.L(7));
                break;
            default:
                // Any nonzero variant casts the first slot to a NavController and the remaining
                // five to strings.
                screens.RouteScreens.RouteScreen((navigation.NavController) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (String) this.sixth, composer, androidx.compose.runtime.c_2.L(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
