package co.quanotro.hifly.ui.assets;

import com.king.ultraswiperefresh.G_2;

// Clears flags of the swipe-refresh state; which ones depends on kind.
public final class SwipeRefreshAction implements O9.a_2 {
    public final int kind;
    public final G_2 setLoadingCompleted;

    /**
     * kind is not range-checked. Any value above 10 or below 0 takes the default branch.
     */
    public SwipeRefreshAction(G_2 swipeRefreshState, int kind) {
        this.kind = kind;
        this.setLoadingCompleted = swipeRefreshState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 call only k(false). Kind 7 calls k and then j. Kind 8 onward, and the
        // default, call only j(false). Every branch returns the shared B9.y instance.
        switch (kind) {
            case 0:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 1:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 2:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 3:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 4:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 5:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 6:
                this.setLoadingCompleted.k(false);
                return B9.y.INSTANCE;
            case 7:
                {
                    G_2 state = this.setLoadingCompleted;
                    state.k(false);
                    state.j(false);
                    return B9.y.INSTANCE;
                }
            case 8:
                this.setLoadingCompleted.j(false);
                return B9.y.INSTANCE;
            case 9:
                this.setLoadingCompleted.j(false);
                return B9.y.INSTANCE;
            case 10:
                this.setLoadingCompleted.j(false);
                return B9.y.INSTANCE;
            default:
                this.setLoadingCompleted.j(false);
                return B9.y.INSTANCE;
        }
    }
}
