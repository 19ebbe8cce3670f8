package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import core.Unit;

/**
 * Selects a tab and reloads the list. caseIndex 0 selects tab 0, and any other index selects tab
 * 1.
 */
public final class RefreshStateAction implements functions.NoArgAction {
    public final int caseIndex;
    public final androidx.compose.runtime.o0_2 stateA;
    public final com.king.ultraswiperefresh.G_2 swipeRefresh;
    public final WorkViewModel2 viewModel;
    public final androidx.compose.runtime.o0_2 stateB;
    public final androidx.compose.runtime.o0_2 stateC;

    /**
     * stateA must be the concrete int-state type, because invoke() casts it.
     */
    public RefreshStateAction(androidx.compose.runtime.o0_2 mutableIntState, com.king.ultraswiperefresh.G_2 swipeRefreshState, WorkViewModel2 workViewModel2, androidx.compose.runtime.o0_2 mutableIntState2, androidx.compose.runtime.o0_2 mutableIntState3, int i) {
        this.caseIndex = i;
        this.stateA = mutableIntState;
        this.swipeRefresh = swipeRefreshState;
        this.viewModel = workViewModel2;
        this.stateB = mutableIntState2;
        this.stateC = mutableIntState3;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        androidx.compose.runtime.o0_2 mutableIntState = this.stateB;
        androidx.compose.runtime.o0_2 mutableIntState2 = this.stateC;
        WorkViewModel2 workViewModel2 = this.viewModel;
        androidx.compose.runtime.o0_2 mutableIntState3 = this.stateA;
        com.king.ultraswiperefresh.G_2 swipeRefreshState = this.swipeRefresh;
        switch (i) {
            case 0: {
                androidx.compose.runtime.q1_2 intState = (androidx.compose.runtime.q1_2) mutableIntState3;
                // switch to tab 0 and reload only when it is not already selected
                if (intState.i() != 0) {
                    intState.j(0);
                    // The states are passed on as stateB, stateA, stateC, not in field order.
                    WorkScreenKt2.refreshAndLoad(swipeRefreshState, workViewModel2, mutableIntState, mutableIntState3, mutableIntState2, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.q1_2 intState = (androidx.compose.runtime.q1_2) mutableIntState3;
                // Same as case 0 but for tab 1. Selecting the tab that is already active does
                // nothing, so it does not reload.
                if (intState.i() != 1) {
                    intState.j(1);
                    WorkScreenKt2.refreshAndLoad(swipeRefreshState, workViewModel2, mutableIntState, mutableIntState3, mutableIntState2, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
