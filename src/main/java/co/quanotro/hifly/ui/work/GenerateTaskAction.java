/*
 * Launches one of three coroutine effects in the given scope, chosen by caseIndex: 0 launches
 * ReloadWorksTrueAltEffect, 1 launches ReloadWorksFalseEffect, and any other value launches
 * LoadMoreEffect. Each effect gets a null first argument, the three int states, the view model and
 * the swipe-refresh state, and invoke then returns Unit. The six-argument constructor always sets
 * caseIndex to 2, so actions built with it only launch LoadMoreEffect.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import core.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class GenerateTaskAction implements functions.NoArgAction {
    public final int caseIndex;
    public final CoroutineScope scope;
    public final WorkViewModel2 viewModel;
    public final androidx.compose.runtime.o0_2 stateA;
    public final androidx.compose.runtime.o0_2 stateB;
    public final androidx.compose.runtime.o0_2 stateC;
    public final com.king.ultraswiperefresh.G_2 swipeRefresh;

    public GenerateTaskAction(CoroutineScope coroutineScope, WorkViewModel2 workViewModel2, androidx.compose.runtime.o0_2 mutableIntState, androidx.compose.runtime.o0_2 mutableIntState2, androidx.compose.runtime.o0_2 mutableIntState3, com.king.ultraswiperefresh.G_2 swipeRefreshState) {
        this.caseIndex = 2;
        this.scope = coroutineScope;
        this.viewModel = workViewModel2;
        this.stateA = mutableIntState;
        this.stateB = mutableIntState2;
        this.stateC = mutableIntState3;
        this.swipeRefresh = swipeRefreshState;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        androidx.compose.runtime.o0_2 mutableIntState = this.stateA;
        // The locals swap names: stateC goes into mutableIntState2 and stateB into
        // mutableIntState3. The effects therefore still receive stateA, stateB, stateC in that
        // order.
        androidx.compose.runtime.o0_2 mutableIntState2 = this.stateC;
        androidx.compose.runtime.o0_2 mutableIntState3 = this.stateB;
        CoroutineScope coroutineScope = this.scope;
        switch (i) {
            case 0:
                // All three branches pass the same arguments in the same order, and only the
                // effect class differs. A new case needs only another effect type with this
                // constructor shape.
                kotlinx.coroutines.D_2.v(coroutineScope, null, null, new ReloadWorksTrueAltEffect(null, mutableIntState, mutableIntState3, mutableIntState2, this.viewModel, this.swipeRefresh), 3);
                return Unit.INSTANCE;
            case 1:
                kotlinx.coroutines.D_2.v(coroutineScope, null, null, new ReloadWorksFalseEffect(null, mutableIntState, mutableIntState3, mutableIntState2, this.viewModel, this.swipeRefresh), 3);
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.D_2.v(coroutineScope, null, null, new LoadMoreEffect(null, mutableIntState, mutableIntState3, mutableIntState2, this.viewModel, this.swipeRefresh), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the constructor above, this one takes caseIndex from the caller. The swipe-refresh
     * state comes second in the argument list rather than last.
     */
    public GenerateTaskAction(CoroutineScope coroutineScope, com.king.ultraswiperefresh.G_2 swipeRefreshState, WorkViewModel2 workViewModel2, androidx.compose.runtime.o0_2 mutableIntState, androidx.compose.runtime.o0_2 mutableIntState2, androidx.compose.runtime.o0_2 mutableIntState3, int i) {
        this.caseIndex = i;
        this.scope = coroutineScope;
        this.swipeRefresh = swipeRefreshState;
        this.viewModel = workViewModel2;
        this.stateA = mutableIntState;
        this.stateB = mutableIntState2;
        this.stateC = mutableIntState3;
    }
}
