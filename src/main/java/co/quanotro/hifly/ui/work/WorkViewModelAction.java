/*
 * Callback bound to one WorkViewModel2. Id 0 calls cancelWork, id 1 calls deleteWork, and any
 * other id clears the view model's loading flag through BaseViewModel.setLoading.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.base.BaseViewModel;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;
import common.Unit;
import functions.NoArgAction;

public final class WorkViewModelAction implements NoArgAction {
    public final int actionId;
    public final WorkViewModel2 viewModel;

    public WorkViewModelAction(WorkViewModel2 workViewModel2, int actionId) {
        this.actionId = actionId;
        this.viewModel = workViewModel2;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                // The trailing 3 and 2 are passed unchanged to the static helpers on every call.
                WorkViewModel2.cancelWork(viewModel, 3);
                return Unit.INSTANCE;
            case 1:
                WorkViewModel2.deleteWork(viewModel, 2);
                return Unit.INSTANCE;
            default:
                BaseViewModel.setLoading(viewModel, false);
                return Unit.INSTANCE;
        }
    }
}
