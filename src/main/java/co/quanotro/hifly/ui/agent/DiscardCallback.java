package co.quanotro.hifly.ui.agent;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless callback that ignores its argument and always returns null.
 */
public final class DiscardCallback implements Function1 {
   public static final DiscardCallback INSTANCE = new DiscardCallback();

   @Override
   public final Object invoke(Object it) {
      return null;
   }
}
