/*
 * Renders an assets screen from arguments captured at construction, when invoked with a composer
 * and a change value. The branch picks which of two screen functions receives the identical
 * argument list: AssetsKt.AssetsScreen for 0 and AssetsScreenKt.AssetsScreen for any other value.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.s_2;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

public final class AssetsContentComposable implements O9.e_2 {
    public final p2.I_2 actor;
    public final String inputText;
    public final String inputLabel;
    public final String inputPlaceholder;
    public final WorkViewModel2 workViewModel;
    public final AssetsViewModel viewModel;
    /**
     * Passed through as the last argument of whichever screen function runs.
     */
    public final int scaleEnd;
    public final int branch;

    public AssetsContentComposable(
            p2.I_2 actor,
            String inputText,
            String inputLabel,
            String inputPlaceholder,
            WorkViewModel2 workViewModel,
            AssetsViewModel viewModel,
            int scaleStart,
            int scaleEnd,
            int branch
    ) {
        this.actor = actor;
        this.inputText = inputText;
        this.inputLabel = inputLabel;
        this.inputPlaceholder = inputPlaceholder;
        this.workViewModel = workViewModel;
        this.viewModel = viewModel;
        this.scaleEnd = scaleEnd;
        this.branch = branch;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (branch) {
            case 0:
                // The composer argument is cast to s_2, so a caller must pass that type or the
                // cast throws ClassCastException. The flag passed on is computed from c_2.L(1).
                s_2 innerC = (s_2) composer;
                int valueChanged = c_2.L(1);
                AssetsKt.AssetsScreen(actor, inputText, inputLabel, inputPlaceholder, workViewModel, viewModel, innerC, valueChanged, scaleEnd);
                return B9.y.INSTANCE;
            default:
                s_2 newC = (s_2) composer;
                int changedFlag = c_2.L(1);
                AssetsScreenKt.AssetsScreen(actor, inputText, inputLabel, inputPlaceholder, workViewModel, viewModel, newC, changedFlag, scaleEnd);
                return B9.y.INSTANCE;
        }
    }
}
