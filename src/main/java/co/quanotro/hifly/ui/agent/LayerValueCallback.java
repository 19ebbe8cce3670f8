/*
 * Adapts a two-argument callback taking a layer and an Integer into a one-argument Integer
 * callback bound to one fixed ProjectLayer. Every classId takes the same path.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LayerValueCallback implements Function1 {
   public final ProjectLayer layer;
   // picks which of the merged lambdas this instance stands for
   public final int classId;
   public final Function2 callback;

   @Override
   public final Object invoke(Object o) {
      int id = this.classId;
      // A non-Integer argument throws ClassCastException here. A null one throws
      // NullPointerException on the next line, before the callback is reached.
      Integer value = (Integer) o;
      value.intValue();
      switch (id) {
         case 0:
            {
               Function2 target = this.callback;
               // A null callback turns the call into a no-op, and Unit is still returned.
               if (target != null) {
                  target.invoke(this.layer, value);
               }
               return Unit.INSTANCE;
            }
         default:
            {
               Function2 target = this.callback;
               if (target != null) {
                  target.invoke(this.layer, value);
               }
               return Unit.INSTANCE;
            }
      }
   }

   public LayerValueCallback(Function2 callback, ProjectLayer layer, int classId) {
      this.classId = classId;
      this.callback = callback;
      this.layer = layer;
   }
}
