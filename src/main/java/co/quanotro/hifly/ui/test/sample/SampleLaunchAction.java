/*
 * Starts one of two coroutines on the captured scope, picked by the variant, and hands each the
 * same refresh state and loading counter. Variant 0 starts a RefreshResetCoroutine; any other
 * value starts a RefreshAppendCoroutine. Both use an empty extra context and default start.
 */
package co.quanotro.hifly.ui.test.sample;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableIntState;

import com.king.ultraswiperefresh.UltraSwipeRefreshState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SampleLaunchAction implements Function0<Unit> {
    public final int $variant;
    public final MutableIntState $loadingState;
    public final UltraSwipeRefreshState $refresher;
    public final CoroutineScope $scope;

    /**
     * The variant is the last constructor argument but is the only value read to choose the branch
     * in invoke.
     */
    public SampleLaunchAction(CoroutineScope coroutineScope, UltraSwipeRefreshState refresher, MutableIntState loadingState, int i) {
        this.$variant = i;
        this.$scope = coroutineScope;
        this.$refresher = refresher;
        this.$loadingState = loadingState;
    }

    @Override
    public Unit invoke() {
        // Only 0 selects the reset path; values such as 1 or -1 all reach the append path.
        switch (this.$variant) {
            case 0:
                // invoke returns without waiting for the launched coroutine.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshResetCoroutine(this.$refresher, this.$loadingState));
                return Unit.INSTANCE;
            default:
                // An empty context adds nothing, so the coroutine runs in the scope's own context,
                // and default start schedules it at once rather than lazily.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAppendCoroutine(this.$refresher, this.$loadingState));
                return Unit.INSTANCE;
        }
    }
}
