/*
 * Replays a showStepIndicator call with the stored step, stepCount and click action when invoked
 * with a composer and an Integer.
 */
package co.quanotro.hifly.ui.livev2;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import core.UnitResult;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class LiveV2Lambda implements TwoArgAction {
    public final int step;
    public final int stepCount;
    public final OneArgAction onClick;

    public LiveV2Lambda(int step, int stepCount, int changed, OneArgAction onClick) {
        this.step = step;
        this.stepCount = stepCount;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        s_2 composer2 = (s_2) composer;
        ((Integer) obj).intValue();
        // The flags passed on are always c_2.L(1), whatever values were given to the constructor.
        LiveV2ComposablesKt.showStepIndicator(this.step, this.stepCount, this.onClick, composer2, c_2.L(1));
        return UnitResult.INSTANCE;
    }
}
