/*
 * Captures the arguments of one AgentLayerComposablesKt.LayerContent call for a single
 * ProjectLayer. These are its x and y offsets, visibility, a drag value, and the click, change and
 * long-press callbacks. invoke replays the call with the Composer from its first argument and a
 * fixed changed value.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import co.quanotro.hifly.ui.agent.bean.ProjectLayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayerComposableWrapper implements Function2 {
   public final float offsetX;
   public final float offsetY;
   public final Function0 onClick;
   public final Function2 onChange;
   public final ProjectLayer layer;
   public final O9.h_2 onDrag;
   public final boolean visible;
   public final Function2 onLongPress;

   public LayerComposableWrapper(ProjectLayer layer, float offsetX, float offsetY, boolean visible, O9.h_2 onDrag, Function0 onClick, Function2 onChange, Function2 onLongPress, int changedFlags) {
      this.layer = layer;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.visible = visible;
      this.onDrag = onDrag;
      this.onClick = onClick;
      this.onChange = onChange;
      this.onLongPress = onLongPress;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // the changed flags of this call site are fixed at compile time
      int changed = androidx.compose.runtime.c_2.L(24577);
      // The arguments follow the constructor's order. offsetX and offsetY are both floats, so
      // exchanging them here would compile and quietly move the layer.
      AgentLayerComposablesKt.LayerContent(this.layer, this.offsetX, this.offsetY, this.visible, this.onDrag, this.onClick, this.onChange, this.onLongPress, composer, changed);
      return Unit.INSTANCE;
   }
}
