/*
 * Turns an index callback into an item callback. The incoming number selects an element of the
 * captured list, that element is handed to the stored callback, and the callback's result is
 * returned. Case 0 through case 20 and the default branch all run the identical statement, so
 * classId has no effect on the result.
 */
package co.quanotro.hifly.ui.agent;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ListItemInvoker implements Function1 {
   public final List items;
   public final Function1 callback;
   // picks which of the merged lambdas this instance stands for
   public final int classId;

   @Override
   public final Object invoke(Object o) {
      switch (this.classId) {
         case 0:
            // Any Number is accepted and narrowed with intValue. With items [a, b, c], input 1
            // calls callback(b), and input 2.7 also truncates to 2 and calls callback(c). An index
            // outside 0 to size minus 1 makes List.get throw, so the callback never runs.
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 1:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 2:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 3:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 4:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 5:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 6:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 7:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 8:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 9:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 10:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 11:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 12:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 13:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 14:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 15:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 16:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 17:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 18:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 19:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         case 20:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
         default:
            return this.callback.invoke(this.items.get(((Number) o).intValue()));
      }
   }

   public ListItemInvoker(int classId, Function1 callback, List items) {
      this.classId = classId;
      this.callback = callback;
      this.items = items;
   }
}
