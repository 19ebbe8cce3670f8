/*
 * Resume point for Analytics.syncState. It stores the result, sets the sign bit of label and
 * re-enters syncState with itself. savedInt and savedObject keep values across the suspension.
 */
package co.quanotro.hifly.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdStepContinuation extends ContinuationImpl {
    int savedInt;
    Object savedObject;
    int label;
    Object result;
    final Analytics this$0;

    public ThirdStepContinuation(Analytics analytics, ContinuationImpl continuationImplBase) {
        super(continuationImplBase);
        this.this$0 = analytics;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Analytics.syncState(this.this$0, this);
    }
}
