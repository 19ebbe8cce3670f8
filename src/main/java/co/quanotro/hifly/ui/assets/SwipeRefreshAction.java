/*
 * Wraps one UltraSwipeRefreshState and a kind that is fixed at construction. Each invoke only ever
 * writes false to that state's refreshing or loading flags, never true, so it can end a refresh or
 * a load but never start one. The state is the caller's own object, so anything else holding it
 * sees these writes.
 */
package co.quanotro.hifly.ui.assets;

import com.king.ultraswiperefresh.UltraSwipeRefreshState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clears flags of the swipe-refresh state; which ones depends on kind.
public final class SwipeRefreshAction implements Function0<Unit> {
    public final int kind;
    public final UltraSwipeRefreshState swipeRefreshState;

    /**
     * Any kind outside 0 to 10, negatives included, reaches the default branch and clears only
     * loading.
     */
    public SwipeRefreshAction(UltraSwipeRefreshState swipeRefreshState, int kind) {
        this.kind = kind;
        this.swipeRefreshState = swipeRefreshState;
    }

    @Override
    public final Unit invoke() {
        // Kinds 0 to 6 stop only the refresh. Kind 7 stops the refresh and then the load. Kind 8
        // onward, and the default, stop only the load. Every branch returns Unit.
        switch (kind) {
            case 0:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 1:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 2:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 3:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 4:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 5:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 6:
                this.swipeRefreshState.setRefreshing(false);
                return Unit.INSTANCE;
            case 7:
                {
                    // Refreshing is cleared before loading, and both writes go to the same state
                    // object the caller passed in.
                    UltraSwipeRefreshState state = this.swipeRefreshState;
                    state.setRefreshing(false);
                    state.setLoading(false);
                    return Unit.INSTANCE;
                }
            case 8:
                this.swipeRefreshState.setLoading(false);
                return Unit.INSTANCE;
            case 9:
                this.swipeRefreshState.setLoading(false);
                return Unit.INSTANCE;
            case 10:
                this.swipeRefreshState.setLoading(false);
                return Unit.INSTANCE;
            default:
                this.swipeRefreshState.setLoading(false);
                return Unit.INSTANCE;
        }
    }
}
