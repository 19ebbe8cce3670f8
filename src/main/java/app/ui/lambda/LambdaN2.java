/*
 * Packs a deferred call into one TwoArgAction: kind picks the function that invoke calls, and
 * three Object slots plus an int hold the captured arguments. Some constructors take kind as a
 * parameter and store arguments by position; others fix a kind and put each argument in the slot
 * its branch reads. invoke casts the slots back to that branch's parameter types and passes its
 * own first argument, cast to s_2, after them. If a constructor and a kind disagree on slot order,
 * the call fails with ClassCastException.
 */
package app.ui.lambda;

import core.ComposableLambda;
import core.Unit;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import androidx.compose.foundation.lazy.layout.A0;
import androidx.compose.foundation.lazy.layout.W_2;
import androidx.compose.foundation.text.e1_2;
import androidx.compose.foundation.text.selection.P_2;
import androidx.compose.runtime.M0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;

import saveable.StateHolder;
import saveable.StateHolderImpl;

import popup.PopupPositioner;

import util.MathUtils;

import app.threads.ScreenUtils;

import panel.PanelComposables;
import panel.PanelState;

import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt;
import co.quanotro.hifly.ui.livev2.LiveV2State;
import co.quanotro.hifly.ui.work.AiCoverPage;
import co.quanotro.hifly.ui.work.CloneAuthFields;
import co.quanotro.hifly.view.AgreementComposables;
import co.quanotro.hifly.view.VoiceDialogsKt;

import github.leavesczy.matisse.MediaType;

import java.util.List;

public final class LambdaN2 implements functions.TwoArgAction {

    /**
     * Selects the branch in invoke. Kinds 0 to 17 each have a case, and any other value, negative
     * included, takes the default branch.
     */
    public final int kind;
    /**
     * The slots are untyped, so what each one holds depends on kind and on the constructor that
     * was used.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Usually combined with bit 0 and passed through c_2.L. For kinds 2, 10, 11, 15 and 17 it is
     * passed as an ordinary argument instead.
     */
    public final int changed;

    /**
     * Stores the three objects in first, second and third in order, with the leading int as
     * changed.
     */
    public LambdaN2(int i, int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    public LambdaN2(int i, Object obj, Object obj2, ComposableLambda obj3, int i2, int kind) {
        this.kind = kind;
        this.changed = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * This layout matches case 1, which casts third to StateHolderImpl and first to
     * ViewModelCoroutine.
     */
    public LambdaN2(StateHolder obj, Object obj2, ViewModelCoroutine obj3, int i, int kind) {
        this.kind = kind;
        this.third = obj;
        this.second = obj2;
        this.first = obj3;
        this.changed = i;
    }

    /**
     * Fixes kind 2. Here changed is an int that case 2 passes straight through, not a flag value.
     */
    public LambdaN2(W_2 obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = 2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
        this.third = obj3;
    }

    /**
     * Fixes kind 6 and stores the v_2, M0_2 and ViewModelCoroutine in second, third and first, the
     * slots case 6 casts back.
     */
    public LambdaN2(v_2 obj, M0_2 obj2, ViewModelCoroutine obj3, int i) {
        this.kind = 6;
        androidx.compose.foundation.text.contextmenu.internal.m_2 menuScope = androidx.compose.foundation.text.contextmenu.internal.m_2.INSTANCE;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.changed = i;
    }

    /**
     * Fixes kind 17. The second int, not the first, becomes changed, and case 17 passes it as the
     * final argument.
     */
    public LambdaN2(v_2 obj, PanelState obj2, OneArgAction obj3, int i, int i2) {
        this.kind = 17;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i2;
    }

    /**
     * Puts the ViewModelCoroutine in first and the two objects in second and third. Kinds 0, 6 and
     * 7 and the default branch all read this layout.
     */
    public LambdaN2(Object obj, Object obj2, ViewModelCoroutine obj3, int i, int kind) {
        this.kind = kind;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.changed = i;
    }

    /**
     * Fixes kind 11. Case 11 passes i to ImagePager as the int between the list and the callback.
     */
    public LambdaN2(List obj, int i, OneArgAction obj2, NoArgAction obj3, int i2) {
        this.kind = 11;
        this.first = obj;
        this.changed = i;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch forwards obj cast to s_2 and returns Unit.INSTANCE once its target returns.
        switch (this.kind) {
            case 0:
                ((ViewModelCoroutine) this.first).invoke2(this.second, this.third, (s_2) obj, c_2.L(this.changed) | 1);
                return Unit.INSTANCE;
            case 1:
                ((StateHolderImpl) this.third).provide(this.second, (ViewModelCoroutine) this.first, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                // changed goes through as plain data, and c_2.L gets the constant 1.
                androidx.compose.foundation.lazy.layout.o_2.d((W_2) this.first, this.second, this.changed, this.third, (s_2) obj, c_2.L(1));
                return Unit.INSTANCE;
            case 3:
                ((A0) this.third).e(this.second, (ViewModelCoroutine) this.first, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((e1_2) this.first).b((Object[]) this.second, (OneArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                androidx.compose.foundation.text.contextmenu.internal.p_2.c((PopupPositioner) this.first, (androidx.compose.foundation.text.contextmenu.provider.f_2) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                {
                    androidx.compose.foundation.text.contextmenu.internal.m_2 menuScope = androidx.compose.foundation.text.contextmenu.internal.m_2.INSTANCE;
                    MathUtils.container((v_2) this.second, (M0_2) this.third, (ViewModelCoroutine) this.first, (s_2) obj, c_2.L(this.changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                P_2.a((androidx.compose.foundation.text.selection.q_2) this.second, (androidx.compose.ui.e_2) this.third, (ViewModelCoroutine) this.first, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                LiveV2ComposablesKt.showRouteSelector((LiveV2State) this.first, (OneArgAction) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                com.bumptech.glide.d_2.m((LiveV2State) this.first, (NoArgAction) this.second, (TwoArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                // Kinds 10, 11 and 15 also pass changed as data and give c_2.L the constant 1
                // instead of changed | 1.
                AiCoverPage.TabBar(this.changed, (OneArgAction) this.first, (List) this.second, (TwoArgAction) this.third, (s_2) obj, c_2.L(1));
                return Unit.INSTANCE;
            case 11:
                AiCoverPage.ImagePager((List) this.first, this.changed, (OneArgAction) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(1));
                return Unit.INSTANCE;
            case 12:
                AiCoverPage.PromptField((String) this.first, (OneArgAction) this.second, (v_2) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                CloneAuthFields.selector((String) this.first, (List) this.second, (OneArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                AgreementComposables.mediaPreview((String) this.first, (MediaType) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                VoiceDialogsKt.dialog(this.changed, (String) this.first, (String) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(1));
                return Unit.INSTANCE;
            case 16:
                ScreenUtils.mediaItem((v_2) this.first, (github.leavesczy.matisse.internal.logic.e_2) this.second, (NoArgAction) this.third, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                // changed follows the c_2.L result here as a separate trailing argument.
                PanelComposables.panelLayout((v_2) this.first, (PanelState) this.second, (OneArgAction) this.third, (s_2) obj, c_2.L(1), this.changed);
                return Unit.INSTANCE;
            default:
                PanelComposables.panelContent((PanelState) this.second, (v_2) this.third, (ViewModelCoroutine) this.first, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
