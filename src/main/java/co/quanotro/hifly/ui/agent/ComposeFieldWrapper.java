/*
 * Captures the arguments of one SliderValuesKt.InputField call, covering text, placeholder, the
 * enabled, error and visible switches, and the action callback. Running invoke with a Composer
 * replays that call. The second invoke argument is ignored.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldWrapper implements Function2 {
   public final boolean isError;
   public final int defaultFlags;
   public final String placeholder;
   public final int changedFlags;
   public final boolean enabled;
   public final Function0 onAction;
   public final String text;
   public final boolean visible;

   public ComposeFieldWrapper(String text, String placeholder, boolean enabled, boolean isError, boolean visible, Function0 onAction, int changedFlags, int defaultFlags) {
      this.text = text;
      this.placeholder = placeholder;
      this.enabled = enabled;
      this.isError = isError;
      this.visible = visible;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      int changed = androidx.compose.runtime.c_2.L(this.changedFlags | 1);
      // Only changedFlags has bit 0 set and goes through c_2.L. defaultFlags is handed to
      // InputField exactly as stored.
      SliderValuesKt.InputField(this.text, this.placeholder, this.enabled, this.isError, this.visible, this.onAction, composer, changed, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
