/*
 * Stores the arguments of one AssStyleEditor call so that the call can be run later as a
 * two-argument function. invoke casts its first argument to the Composer, ignores the second, and
 * forwards the style, font, size, colour, alignment, alpha and change callback exactly as the
 * constructor received them.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import co.quanotro.hifly.ui.agent.bean.ProjectAssStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AssStyleRenderer implements Function2 {
   public final ProjectAssStyle style;
   public final float fontSize;
   public final int alignment;
   public final Function1 onChange;
   public final String fontName;
   public final int changedFlags;
   public final p1.d_2 color;
   public final float alpha;

   public AssStyleRenderer(ProjectAssStyle style, String fontName, float fontSize, p1.d_2 color, int alignment, float alpha, Function1 onChange, int changedFlags) {
      this.style = style;
      this.fontName = fontName;
      this.fontSize = fontSize;
      this.color = color;
      this.alignment = alignment;
      this.alpha = alpha;
      this.onChange = onChange;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // The stored flags are ORed with 1 and then passed through c_2.L. The result becomes the
      // changed argument of AssStyleEditor, while the original field stays untouched for later
      // invocations.
      int changed = androidx.compose.runtime.c_2.L(this.changedFlags | 1);
      AgentLayerComposablesKt.AssStyleEditor(this.style, this.fontName, this.fontSize, this.color, this.alignment, this.alpha, this.onChange, composer, changed);
      return Unit.INSTANCE;
   }
}
