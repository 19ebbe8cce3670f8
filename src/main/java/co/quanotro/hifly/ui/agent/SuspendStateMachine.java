/*
 * Continuation for AgentUtilsKt.runSuspend: it holds saved slots, the last result and a label, and
 * when resumed it stores the result, sets the label's sign bit and calls runSuspend again with
 * itself as the continuation, returning whatever that call returns.
 */
package co.quanotro.hifly.ui.agent;

import app.ui.dispatch.Continuation;
import coroutines.ContinuationImplBase;

public final class SuspendStateMachine extends ContinuationImplBase {

    Object savedA;
    Object savedB;
    Object savedC;
    int savedInt;
    Object result;

    int label;


    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering runSuspend
        this.label |= Integer.MIN_VALUE;
        return AgentUtilsKt.runSuspend(null, null, 0, null, this);
    }
}
