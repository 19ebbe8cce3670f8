/*
 * Switches the work screen's selected tab and reloads its list. caseIndex 0 targets tab 0 and any
 * other value targets tab 1. The reload runs only when the tab actually changes, so choosing the
 * tab already selected does nothing. Every reload goes through WorkScreenKt2.refreshAndLoad with
 * the swipe-refresh state, the view model, the three int states and true.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import androidx.compose.runtime.MutableIntState;
import com.king.ultraswiperefresh.UltraSwipeRefreshState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshStateAction implements Function0<Unit> {
    public final int caseIndex;
    public final MutableIntState selectedTab;
    public final UltraSwipeRefreshState swipeRefresh;
    public final WorkViewModel2 viewModel;
    public final MutableIntState pageIndex;
    public final MutableIntState pageSize;

    /**
     * selectedTab must be the concrete int-state type, because invoke() casts it.
     */
    public RefreshStateAction(MutableIntState selectedTab, UltraSwipeRefreshState swipeRefreshState, WorkViewModel2 workViewModel2, MutableIntState pageIndex, MutableIntState pageSize, int caseIndex) {
        this.caseIndex = caseIndex;
        this.selectedTab = selectedTab;
        this.swipeRefresh = swipeRefreshState;
        this.viewModel = workViewModel2;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0: {
                // switch to tab 0 and reload only when it is not already selected
                if (this.selectedTab.getIntValue() != 0) {
                    // Written before refreshAndLoad is called, so the selectedTab state passed to
                    // it already holds 0.
                    this.selectedTab.setIntValue(0);
                    // The states are passed on as pageIndex, selectedTab, pageSize, not in field order.
                    WorkScreenKt2.refreshAndLoad(this.swipeRefresh, this.viewModel, this.pageIndex, this.selectedTab, this.pageSize, true);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Example: with selectedTab at 0, case 1 sets it to 1 and reloads. With
                // selectedTab already at 1, it returns at once without a reload.
                if (this.selectedTab.getIntValue() != 1) {
                    this.selectedTab.setIntValue(1);
                    WorkScreenKt2.refreshAndLoad(this.swipeRefresh, this.viewModel, this.pageIndex, this.selectedTab, this.pageSize, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
