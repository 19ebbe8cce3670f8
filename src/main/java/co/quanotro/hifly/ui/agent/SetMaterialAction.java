/*
 * Marks one material item as selected by writing it into shared Compose state. Both classId
 * branches perform the same write.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetMaterialAction implements Function0 {
   public final MutableState selectedState;
   public final MaterialItem item;
   // picks which of the merged lambdas this instance stands for
   public final int classId;

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
            // Repeated invocations write the same item again, so the result does not depend on how
            // often the action runs.
            this.selectedState.setValue(this.item);
            return Unit.INSTANCE;
         default:
            this.selectedState.setValue(this.item);
            return Unit.INSTANCE;
      }
   }

   public SetMaterialAction(MaterialItem item, MutableState selectedState, int classId) {
      this.classId = classId;
      this.item = item;
      this.selectedState = selectedState;
   }
}
