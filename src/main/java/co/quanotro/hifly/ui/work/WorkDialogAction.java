/*
 * Kotlin Function0 callback whose integer id picks one fixed behaviour. Ids 0 and 1 clear the
 * loading flag on the app view model reached through App.Companion. Ids 2 to 28 do nothing and
 * return Unit. Any other id returns a new mutable int state starting at 0.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.App;
import co.quanotro.hifly.base.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkDialogAction implements Function0<Object> {
    /**
     * Also decides the return type: Unit for 0 to 28 and an int state holder otherwise, so a
     * caller that needs the holder must pass an id outside that range.
     */
    public final int actionId;

    public WorkDialogAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    // Reaches the view model through App.Companion.getAppViewModel, while
                    // UserViewModelAction goes through AppViewModelProvider.
                    BaseViewModel.setLoading(App.Companion.getAppViewModel(), false);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BaseViewModel.setLoading(App.Companion.getAppViewModel(), false);
                    return Unit.INSTANCE;
                }
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // Each call builds a fresh holder; id 29 or -1 returns a new state whose value is
                // 0, and nothing is cached between calls.
                return androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        }
    }
}
