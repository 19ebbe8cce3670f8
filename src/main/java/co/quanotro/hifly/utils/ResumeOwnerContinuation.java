/*
 * Resumes SensitiveWordChecker.reloadSensitiveWords after a suspension. invokeSuspend records the
 * incoming result, sets the sign bit of label and calls reloadSensitiveWords with itself. A
 * COROUTINE_SUSPENDED return is passed on untouched, and any other value is wrapped in a kotlin
 * Result.
 */
package co.quanotro.hifly.utils;

import kotlin.Result;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeOwnerContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SensitiveWordChecker owner;

    public ResumeOwnerContinuation(SensitiveWordChecker asyncCheckSensitiveWords, ContinuationImpl continuationImplBase) {
        super(continuationImplBase);
        this.owner = asyncCheckSensitiveWords;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object reloadSensitiveWords = this.owner.reloadSensitiveWords(this);
        return reloadSensitiveWords == CoroutineSingletons.COROUTINE_SUSPENDED ? reloadSensitiveWords : new Result(reloadSensitiveWords);
    }
}
