/*
 * Runs a stored one-argument callback with a constant chosen by classId, so one class can stand
 * for many fixed-value actions. It never reads external state, so each instance always sends the
 * same value.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Model;
import co.quanotro.hifly.ui.livev2.bean.LiveV2Route;
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallbackAction implements Function0 {
   public final Function1 callback;
   // picks which fixed value this instance passes to the callback
   public final int classId;

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
            // Ids 0 and 1 send booleans, and ids 2 to 5 send the ItemOperation values Copy,
            // InsertBefore, InsertAfter and Delete.
            this.callback.invoke(Boolean.TRUE);
            return Unit.INSTANCE;
         case 1:
            this.callback.invoke(Boolean.FALSE);
            return Unit.INSTANCE;
         case 2:
            this.callback.invoke(ItemOperation.Copy);
            return Unit.INSTANCE;
         case 3:
            this.callback.invoke(ItemOperation.InsertBefore);
            return Unit.INSTANCE;
         case 4:
            this.callback.invoke(ItemOperation.InsertAfter);
            return Unit.INSTANCE;
         case 5:
            this.callback.invoke(ItemOperation.Delete);
            return Unit.INSTANCE;
         case 6:
            // Ids 6 to 8 send fixed string literals exactly as written.
            this.callback.invoke("\u6807\u9898");
            return Unit.INSTANCE;
         case 7:
            this.callback.invoke("\u526f\u6807\u9898");
            return Unit.INSTANCE;
         case 8:
            this.callback.invoke("\u6587\u672c");
            return Unit.INSTANCE;
         case 9:
            // Ids 9 and 10 send LiveV2Route values, ids 11 and 12 send LiveV2ScriptSource values,
            // and id 13 sends LiveV2Model.Feiying.
            this.callback.invoke(LiveV2Route.Original);
            return Unit.INSTANCE;
         case 10:
            this.callback.invoke(LiveV2Route.AiRedub);
            return Unit.INSTANCE;
         case 11:
            this.callback.invoke(LiveV2ScriptSource.New);
            return Unit.INSTANCE;
         case 12:
            this.callback.invoke(LiveV2ScriptSource.Original);
            return Unit.INSTANCE;
         case 13:
            this.callback.invoke(LiveV2Model.Feiying);
            return Unit.INSTANCE;
         case 14:
            this.callback.invoke("ambience");
            return Unit.INSTANCE;
         // Every id outside 0 to 14, including negative ones, falls through here and sends "bgm".
         default:
            this.callback.invoke("bgm");
            return Unit.INSTANCE;
      }
   }

   public SelectionCallbackAction(Function1 callback, int classId) {
      this.classId = classId;
      this.callback = callback;
   }
}
