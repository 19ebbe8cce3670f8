/*
 * Captures the arguments of one AgentLayerComposablesKt.ActionRow call: modifier, text resource,
 * the x and y values, the enabled switch and the click callback. invoke replays that call with the
 * Composer passed as the first argument.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRowWrapper implements Function2 {
   public final androidx.compose.ui.v_2 modifier;
   public final int changedFlags;
   public final float pxX;
   public final int textRes;
   public final boolean enabled;
   public final Function0 onClick;
   public final float pxY;

   public ComposeRowWrapper(androidx.compose.ui.v_2 modifier, int textRes, float pxX, float pxY, boolean enabled, Function0 onClick, int changedFlags) {
      this.modifier = modifier;
      this.textRes = textRes;
      this.pxX = pxX;
      this.pxY = pxY;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // Bit 0 is ORed into the stored flags before c_2.L. The field itself keeps its original
      // value, so every invocation starts from the same flags.
      int changed = androidx.compose.runtime.c_2.L(this.changedFlags | 1);
      AgentLayerComposablesKt.ActionRow(this.modifier, this.textRes, this.pxX, this.pxY, this.enabled, this.onClick, composer, changed);
      return Unit.INSTANCE;
   }
}
