/*
 * Holds the arguments of one AgentActionsKt.SectionCard call, namely the title resource and text,
 * count, subtitle, selection state, three callbacks and the shape. invoke replays that call with
 * the Composer from its first argument. The changed value comes from a fixed constant, not from
 * the constructor.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSectionWrapper implements Function2 {
   public final Function0 onLongClick;
   public final int count;
   public final J0.h_2 shape;
   public final Function0 onDismiss;
   public final String title;
   public final Function0 onClick;
   public final boolean selected;
   public final int titleRes;
   public final String subtitle;

   public ComposeSectionWrapper(int titleRes, String title, int count, String subtitle, boolean selected, Function0 onClick, Function0 onLongClick, Function0 onDismiss, J0.h_2 shape, int changedFlags) {
      this.titleRes = titleRes;
      this.title = title;
      this.count = count;
      this.subtitle = subtitle;
      this.selected = selected;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onDismiss = onDismiss;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      // the changed flags of this call site are fixed at compile time
      int changed = androidx.compose.runtime.c_2.L(100663297);
      // The fields go to SectionCard in constructor order, so swapping the order of the three
      // Function0 callbacks here would silently rewire click, long click and dismiss.
      AgentActionsKt.SectionCard(this.titleRes, this.title, this.count, this.subtitle, this.selected, this.onClick, this.onLongClick, this.onDismiss, this.shape, composer, changed);
      return Unit.INSTANCE;
   }
}
