package co.quanotro.hifly.ui.test.sample;

import B9.y;

import O9.a_2;

import androidx.compose.runtime.o0_2;

import com.king.ultraswiperefresh.G_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.z_2;

/**
 * Variant 0 starts RefreshResetCoroutine and any other variant starts RefreshAppendCoroutine. Both
 * get the same refresher and loading state.
 */
public final class SampleLaunchAction implements a_2 {
    public final int $variant;
    public final o0_2 $loadingState;
    public final G_2 $refresher;
    public final z_2 $scope;

    public SampleLaunchAction(z_2 coroutineScope, G_2 refresher, o0_2 loadingState, int i) {
        this.$variant = i;
        this.$scope = coroutineScope;
        this.$refresher = refresher;
        this.$loadingState = loadingState;
    }

    @Override
    public Object invoke() {
        switch (this.$variant) {
            case 0:
                // Each coroutine is built with a null last argument, and invoke returns without
                // reading its result.
                D_2.v(this.$scope, null, null, new RefreshResetCoroutine(this.$refresher, this.$loadingState, null), 3);
                return y.INSTANCE;
            default:
                D_2.v(this.$scope, null, null, new RefreshAppendCoroutine(this.$refresher, this.$loadingState, null), 3);
                return y.INSTANCE;
        }
    }
}
