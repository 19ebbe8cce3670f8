/*
 * Holds a deferred call with four captured arguments. kind picks one of four targets in invoke,
 * which casts the slots back to that target's parameter types and forwards its first argument as
 * s_2. The single constructor stores arguments by position, so callers must order them the way the
 * chosen branch reads them.
 */
package app.ui.lambda;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.v_2;

import core.Unit;

import functions.ComposableFunction3;
import functions.NoArgAction;
import functions.OneArgAction;

import co.quanotro.hifly.view.AgreementComposables;
import co.quanotro.hifly.view.VoiceDialogsKt;

import co.quanotro.hifly.ui.work.bean.RecommendVideos;

public final class LambdaN4 implements functions.TwoArgAction {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Every branch passes this through c_2.L.
     */
    public final int changed;

    public LambdaN4(Object obj, Object obj2, Object obj3, Object obj4, int i, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0, 1 or 2 runs the default branch, which expects all four slots to
        // hold NoArgAction values.
        switch (this.kind) {
            case 0:
                ((ViewModelCoroutine) this.first).invoke3(this.second, this.third, this.fourth, (s_2) obj, c_2.L(this.changed) | 1);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.ui.viewinterop.y.a((ComposableFunction3) this.first, (v_2) this.second, (OneArgAction) this.third, (OneArgAction) this.fourth, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                AgreementComposables.recommendVideos((v_2) this.first, (NoArgAction) this.second, (OneArgAction) this.third, (RecommendVideos) this.fourth, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
            default:
                VoiceDialogsKt.actionButtons((NoArgAction) this.first, (NoArgAction) this.second, (NoArgAction) this.third, (NoArgAction) this.fourth, (s_2) obj, c_2.L(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
