/*
 * Continuation for LiveV2ViewModel.loadStyles: on resume it records the result and calls
 * loadStyles again with itself.
 */
package co.quanotro.hifly.ui.livev2;

import coroutines.ContinuationImplBase;

public final class LiveV2ContinuationImpl extends ContinuationImplBase {
    int savedIndex;
    Object savedObject;
    int label;
    Object result;
    final LiveV2ViewModel viewModel;

    public LiveV2ContinuationImpl(LiveV2ViewModel liveV2ViewModel, ContinuationImplBase completion) {
        super(completion);
        this.viewModel = liveV2ViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume, so loadStyles can reuse this
        // continuation instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return LiveV2ViewModel.loadStyles(this.viewModel, this);
    }
}
