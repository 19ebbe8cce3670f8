/*
 * Wraps a scene list refresh as a no-argument action: invoke passes the stored SceneRefresher and
 * NavController to SceneListPageKt.refreshSceneList, then returns the unit value.
 */
package co.quanotro.hifly.ui.agent;

import core.UnitValue;
import functions.NoArgAction;
import nav.NavController;
import nav.SceneRefresher;

public final class ArgInvoker implements NoArgAction {

    public final int kind;
    public final SceneRefresher target;
    public final NavController state;

    public ArgInvoker(SceneRefresher target, NavController state, int i) {
        this.kind = i;
        this.target = target;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Both branches make the identical call, so any kind value gives the same result.
        switch (this.kind) {
            case 0:
                SceneListPageKt.refreshSceneList(this.target, this.state);
                break;
            default:
                SceneListPageKt.refreshSceneList(this.target, this.state);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
