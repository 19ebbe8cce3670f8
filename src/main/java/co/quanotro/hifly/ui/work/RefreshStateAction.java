package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableIntState;
import com.king.ultraswiperefresh.UltraSwipeRefreshState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Selects a tab and reloads the list. caseIndex 0 selects tab 0, and any other index selects tab
 * 1.
 */
public final class RefreshStateAction implements Function0<Unit> {
    public final int caseIndex;
    public final MutableIntState stateA;
    public final UltraSwipeRefreshState swipeRefresh;
    public final WorkViewModel2 viewModel;
    public final MutableIntState stateB;
    public final MutableIntState stateC;

    /**
     * stateA must be the concrete int-state type, because invoke() casts it.
     */
    public RefreshStateAction(MutableIntState mutableIntState, UltraSwipeRefreshState swipeRefreshState, WorkViewModel2 workViewModel2, MutableIntState mutableIntState2, MutableIntState mutableIntState3, int i) {
        this.caseIndex = i;
        this.stateA = mutableIntState;
        this.swipeRefresh = swipeRefreshState;
        this.viewModel = workViewModel2;
        this.stateB = mutableIntState2;
        this.stateC = mutableIntState3;
    }

    @Override
    public final Unit invoke() {
        int i = this.caseIndex;
        MutableIntState mutableIntState = this.stateB;
        MutableIntState mutableIntState2 = this.stateC;
        WorkViewModel2 workViewModel2 = this.viewModel;
        MutableIntState mutableIntState3 = this.stateA;
        UltraSwipeRefreshState swipeRefreshState = this.swipeRefresh;
        switch (i) {
            case 0: {
                MutableIntState intState = mutableIntState3;
                // switch to tab 0 and reload only when it is not already selected
                if (intState.getIntValue() != 0) {
                    intState.setIntValue(0);
                    // The states are passed on as stateB, stateA, stateC, not in field order.
                    WorkScreenKt2.refreshAndLoad(swipeRefreshState, workViewModel2, mutableIntState, mutableIntState3, mutableIntState2, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState intState = mutableIntState3;
                // Same as case 0 but for tab 1. Selecting the tab that is already active does
                // nothing, so it does not reload.
                if (intState.getIntValue() != 1) {
                    intState.setIntValue(1);
                    WorkScreenKt2.refreshAndLoad(swipeRefreshState, workViewModel2, mutableIntState, mutableIntState3, mutableIntState2, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
