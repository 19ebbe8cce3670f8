/*
 * Continuation state for LiveV2Repository.load. invokeSuspend stores the resumed result, sets the
 * top bit of label, and calls load again with this object, whose label, L$0 and I$0 fields are
 * kept between those calls.
 */
package co.quanotro.hifly.ui.livev2;

import continuation.ContinuationImplBase;

public final class LiveV2SuspendState
extends ContinuationImplBase {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final LiveV2Repository this$0;

    public LiveV2SuspendState(LiveV2Repository liveV2Repository, ContinuationImplBase continuation) {
        super(continuation);
        this.this$0 = liveV2Repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return LiveV2Repository.load(this.this$0, this);
    }
}
