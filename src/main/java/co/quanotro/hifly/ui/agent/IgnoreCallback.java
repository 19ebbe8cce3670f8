package co.quanotro.hifly.ui.agent;

import kotlin.jvm.functions.Function1;

/**
 * Shared stateless callback that ignores its argument and always returns null.
 */
public final class IgnoreCallback implements Function1 {
   public static final IgnoreCallback INSTANCE = new IgnoreCallback();

   @Override
   public final Object invoke(Object it) {
      return null;
   }
}
