package co.quanotro.hifly.ui.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of AgentInputContent.updatePair; L$0 and L$1 keep its object locals
 * across a suspension.
 */
public final class AgentGContinuation extends ContinuationImpl {
   int label;
   Object result;
   Object L$0;
   Object L$1;

   public AgentGContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit tells the suspend function that it is being resumed
      this.label |= Integer.MIN_VALUE;
      // On resume, updatePair ignores these null arguments and reads its state back from this
      // object.
      return AgentInputContent.updatePair(null, null, this);
   }
}
