package co.quanotro.hifly.ui.agent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of AgentInputContent.updatePairAt. I$0 keeps an int local and L$0 and
 * L$1 keep object locals across a suspension.
 */
public final class AgentHContinuation extends ContinuationImpl {
   int I$0;
   int label;
   Object result;
   Object L$0;
   Object L$1;

   public AgentHContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // the sign bit tells the suspend function that it is being resumed
      this.label |= Integer.MIN_VALUE;
      // On resume, updatePairAt ignores the null and 0 arguments and reads its state back from
      // this object.
      return AgentInputContent.updatePairAt(null, null, 0, this);
   }
}
