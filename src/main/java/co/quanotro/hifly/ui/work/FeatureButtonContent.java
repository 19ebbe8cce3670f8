/*
 * Builds the content of one of three feature buttons, chosen by caseIndex: 0 uses the
 * five_second_voiceover label, 1 uses lip_sync, and any other value uses picture_singing. Each
 * branch resolves its label, then builds or reuses a navigation action tied to the NavController
 * and a second action tied to the shared pressed state. It passes both actions, with the label, to
 * k_2.m. The navigation action is rebuilt whenever the h check on the controller returns true. The
 * pressed-state action is created only while its slot still holds the empty marker, so later
 * passes reuse it.
 */
package co.quanotro.hifly.ui.work;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import co.quanotro.hifly.R;
import co.quanotro.hifly.ui.user.FlagSetter;
import co.quanotro.hifly.ui.user.UserNavigationAction;

import coil3.network.k_2;

import core.Unit;

import navigation.NavController;

import app.compose.util.StringResolver;

public final class FeatureButtonContent implements functions.TwoArgAction {
    /**
     * Picks the branch in invoke. Only 0 and 1 have their own buttons; every other value, negative
     * ones included, gets the picture_singing button.
     */
    public final int caseIndex;
    public final NavController navItem;
    /**
     * The same MutableState instance is captured by the pressed-state action in whichever branch
     * runs.
     */
    public final MutableState pressed;

    public FeatureButtonContent(NavController navController, MutableState mutableState, int i) {
        this.caseIndex = i;
        this.navItem = navController;
        this.pressed = mutableState;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object obj, Object obj2) {
        Object rememberedValue;
        int i = this.caseIndex;
        NavController navController = this.navItem;
        Composer composer = (Composer) obj;
        // obj2 must be a boxed Integer of flags, or the cast throws. Only its two lowest bits are
        // read below.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Worked example: flags 2 gives (2 & 3) == 2, so T gets 0 and false. Flags 3 gives
                // 1 and true. When T returns false, the else branch only calls W and no button is
                // built.
                if (composerImpl.T(intValue & 1, (intValue & 3) != 2)) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    String resolve = StringResolver.resolve(R.string.five_second_voiceover, composerImpl2);
                    // A true result forces a fresh UserNavigationAction even when the slot already
                    // holds one, so the action never keeps an old controller.
                    boolean changed = composerImpl2.h(navController);
                    rememberedValue = composerImpl2.Q();
                    // marker the composer stores in slots that hold nothing yet
                    androidx.compose.runtime.q_2 empty = androidx.compose.runtime.r_2.b;
                    if (changed || rememberedValue == empty) {
                        // The int 2 selects the case inside UserNavigationAction. The lip_sync
                        // branch uses 8 and the default branch uses 11.
                        rememberedValue = new UserNavigationAction(navController, 2);
                        composerImpl2.n0(rememberedValue);
                    }
                    // No change check here. The pressed field is final, so one action per slot
                    // stays valid for the life of this instance.
                    Object rememberedValue2 = composerImpl2.Q();
                    if (rememberedValue2 == empty) {
                        // FlagSetter case 10 here. The lip_sync branch uses case 24, and the
                        // default branch uses BooleanStateAction instead.
                        rememberedValue2 = new FlagSetter(10, this.pressed);
                        composerImpl2.n0(rememberedValue2);
                    }
                    // Both remembered values are cast to NoArgAction, so each action type stored
                    // in these slots must implement that interface or the call throws
                    // ClassCastException.
                    k_2.m(resolve, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) rememberedValue, (functions.NoArgAction) rememberedValue2, true, true, 0L, 0L, composerImpl2, 114819072, 0, 1566);
                } else {
                    composerImpl.W();
                }
                // Returns Unit.INSTANCE whether or not the button was built.
                return Unit.INSTANCE;
            case 1:
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                if (composerImpl3.T(intValue & 1, (intValue & 3) != 2)) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer;
                    String resolve2 = StringResolver.resolve(R.string.lip_sync, composerImpl4);
                    boolean changed2 = composerImpl4.h(navController);
                    rememberedValue = composerImpl4.Q();
                    androidx.compose.runtime.q_2 empty2 = androidx.compose.runtime.r_2.b;
                    if (changed2 || rememberedValue == empty2) {
                        rememberedValue = new UserNavigationAction(navController, 8);
                        composerImpl4.n0(rememberedValue);
                    }
                    Object rememberedValue3 = composerImpl4.Q();
                    if (rememberedValue3 == empty2) {
                        rememberedValue3 = new FlagSetter(24, this.pressed);
                        composerImpl4.n0(rememberedValue3);
                    }
                    k_2.m(resolve2, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) rememberedValue, (functions.NoArgAction) rememberedValue3, true, true, 0L, 0L, composerImpl4, 114819072, 0, 1566);
                } else {
                    composerImpl3.W();
                }
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl5 = (ComposerImpl) composer;
                if (composerImpl5.T(intValue & 1, (intValue & 3) != 2)) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer;
                    String resolve3 = StringResolver.resolve(R.string.picture_singing, composerImpl6);
                    boolean changed3 = composerImpl6.h(navController);
                    rememberedValue = composerImpl6.Q();
                    androidx.compose.runtime.q_2 empty3 = androidx.compose.runtime.r_2.b;
                    if (changed3 || rememberedValue == empty3) {
                        rememberedValue = new UserNavigationAction(navController, 11);
                        composerImpl6.n0(rememberedValue);
                    }
                    Object rememberedValue4 = composerImpl6.Q();
                    if (rememberedValue4 == empty3) {
                        // Only the default branch uses BooleanStateAction, with case 0, for the
                        // pressed-state action.
                        rememberedValue4 = new BooleanStateAction(0, this.pressed);
                        composerImpl6.n0(rememberedValue4);
                    }
                    k_2.m(resolve3, null, 0.0f, 0L, 0.0f, (functions.NoArgAction) rememberedValue, (functions.NoArgAction) rememberedValue4, true, true, 0L, 0L, composerImpl6, 114819072, 0, 1566);
                } else {
                    composerImpl5.W();
                }
                return Unit.INSTANCE;
        }
    }
}
