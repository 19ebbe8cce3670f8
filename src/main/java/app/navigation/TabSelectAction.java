/*
 * Callback that, when invoked, has the app-wide view model from AppViewModelProvider select the
 * tab at the index fixed at construction, then returns Unit.INSTANCE.
 */
package app.navigation;

import common.Unit;

import co.quanotro.hifly.App;
import co.quanotro.hifly.AppViewModelProvider;

public final class TabSelectAction implements functions.NoArgAction {
    public final int index;

    public TabSelectAction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        App.Companion.getClass();
        AppViewModelProvider.getAppViewModel().selectTab(this.index);
        return Unit.INSTANCE;
    }
}
