/*
 * Composable content callback that renders a work screen from the stored scope and view model.
 * Mode 0 calls WorkScreenKt.WorkScreen, and any other mode calls WorkScreenKt2.workScreen. Both
 * calls get a fixed c_2.L(1).
 */
package co.quanotro.hifly.ui.work;

public final class WorkScreenLambda implements O9.e_2 {
    public final int mode;

    public final p2.I_2 scope;
    public final co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 viewModel;

    /**
     * changed is accepted but not kept. mode, the last parameter, picks which screen function
     * runs.
     */
    public WorkScreenLambda(p2.I_2 scope, co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2 workViewModel2, int changed, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.viewModel = workViewModel2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        return switch (mode) {
            case 0 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                WorkScreenKt.WorkScreen(this.scope, this.viewModel, composer, androidx.compose.runtime.c_2.L(1));
                yield B9.y.INSTANCE;
            }
            default -> {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Reached for every mode other than 0, not just 1.
                WorkScreenKt2.workScreen(this.scope, this.viewModel, composer2, androidx.compose.runtime.c_2.L(1));
                yield B9.y.INSTANCE;
            }
        };
    }
}
