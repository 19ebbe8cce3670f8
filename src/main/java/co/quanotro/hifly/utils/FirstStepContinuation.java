/*
 * Holds the suspended state of Analytics.resolveAdvertisingId: saved locals, the resume label and
 * the last result. When resumed, invokeSuspend stores the result and sets the sign bit of label,
 * then calls resolveAdvertisingId again with itself.
 */
package co.quanotro.hifly.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    int savedInt;
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;
    final Analytics this$0;

    public FirstStepContinuation(Analytics analytics, ContinuationImpl continuationImplBase) {
        super(continuationImplBase);
        this.this$0 = analytics;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return Analytics.resolveAdvertisingId(this.this$0, this);
    }
}
