/*
 * Callback that hands a stored UpLoad to the view model and then copies its oss_key into a state
 * holder. Both branches are identical, so actionId does not affect the result.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.bean.UpLoad;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;
import common.Unit;
import functions.NoArgAction;

public final class UploadKeyAction implements NoArgAction {
    public final int actionId;
    public final WorkViewModel2 viewModel;
    /**
     * Read when invoke runs, not at construction; it must be non-null, because getOss_key is
     * called on it directly.
     */
    public final UpLoad upload;
    public final androidx.compose.runtime.q0_2 ossKeyState;

    public UploadKeyAction(WorkViewModel2 workViewModel2, UpLoad load, androidx.compose.runtime.q0_2 ossKeyState,
            int actionId) {
        this.actionId = actionId;
        this.viewModel = workViewModel2;
        this.upload = load;
        this.ossKeyState = ossKeyState;
    }

    @Override
    public final Object invoke() {
        switch (actionId) {
            case 0:
                {
                    WorkViewModel2 viewModel = this.viewModel;
                    UpLoad upload = this.upload;
                    // The view model is updated first and the key is published to ossKeyState only
                    // after updateUpload returns.
                    viewModel.updateUpload(upload);
                    String ossKey = upload.getOss_key();
                    ossKeyState.setValue(ossKey);
                    return Unit.INSTANCE;
                }
            default:
                {
                    WorkViewModel2 viewModel = this.viewModel;
                    UpLoad upload = this.upload;
                    viewModel.updateUpload(upload);
                    String ossKey = upload.getOss_key();
                    ossKeyState.setValue(ossKey);
                    return Unit.INSTANCE;
                }
        }
    }
}
