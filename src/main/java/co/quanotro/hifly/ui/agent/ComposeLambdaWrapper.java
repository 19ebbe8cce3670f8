/*
 * One function class serves three composables. Each constructor fixes classId and stores its
 * arguments in shared Object slots whose names only match the media picker case. invoke switches
 * on classId and casts the slots back to the types that constructor stored. A slot filled by one
 * constructor therefore has to be read only by the branch with the same classId, or the casts
 * fail.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.Composer;
import co.quanotro.hifly.view.AgreementComposables;
import github.leavesczy.matisse.MediaType;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper implements Function2 {
   /**
    * Holds a MediaType when classId is 1, a label String when it is 0, and a Function1 callback
    * when it is 2.
    */
   public final Object type;
   public final int defaultFlags;
   public final androidx.compose.ui.v_2 modifier;
   public final Object onDrag;
   public final int changedFlags;
   public final Object prompt;
   // picks which composable this shared lambda class renders
   public final int classId;
   /**
    * Holds a Function0 for classIds 0 and 1, and a J0.h_2 value for classId 2, so its static type
    * is the common Function.
    */
   public final Function onSelect;
   public final Object onEdit;

   /**
    * Sets classId 1. The arguments land in the slots with their own names, and case 1 reads them
    * back unchanged.
    */
   public ComposeLambdaWrapper(androidx.compose.ui.v_2 modifier, String prompt, MediaType type, Function0 onSelect, Function0 onEdit, Function2 onDrag, int changedFlags, int defaultFlags) {
      this.classId = 1;
      this.modifier = modifier;
      this.prompt = prompt;
      this.type = type;
      this.onSelect = onSelect;
      this.onEdit = onEdit;
      this.onDrag = onDrag;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      Composer composer = (Composer) o;
      switch (this.classId) {
         // For classId 0, type is read as the label, onEdit as the icon Integer, onDrag as the
         // tint, and onSelect as the click callback, matching the second constructor.
         case 0:
            AgentActionsKt.ActionButton(this.modifier, (String) this.prompt, (String) this.type, (Integer) this.onEdit, (androidx.compose.ui.graphics.t0_2) this.onDrag, (Function0) this.onSelect, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
         case 1:
            AgreementComposables.MediaPickerItem(this.modifier, (String) this.prompt, (MediaType) this.type, (Function0) this.onSelect, (Function0) this.onEdit, (Function2) this.onDrag, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), this.defaultFlags);
            return Unit.INSTANCE;
         default:
            // Any classId other than 0 or 1 reaches this branch, and only the third constructor
            // sets one (2). Unlike the other branches, defaultFlags is also passed through c_2.L
            // here.
            o5.a_2.f((v3.b_2) this.prompt, this.modifier, (Function1) this.type, (androidx.compose.ui.e_2) this.onEdit, (androidx.compose.ui.layout.n_2) this.onDrag, (J0.h_2) this.onSelect, composer, androidx.compose.runtime.c_2.L(this.changedFlags | 1), androidx.compose.runtime.c_2.L(this.defaultFlags));
            return Unit.INSTANCE;
      }
   }

   /**
    * Sets classId 0 and packs label into type, iconRes into onEdit, tint into onDrag and onClick
    * into onSelect.
    */
   public ComposeLambdaWrapper(androidx.compose.ui.v_2 modifier, String prompt, String label, Integer iconRes, androidx.compose.ui.graphics.t0_2 tint, Function0 onClick, int changedFlags, int defaultFlags) {
      this.classId = 0;
      this.modifier = modifier;
      this.prompt = prompt;
      this.type = label;
      this.onEdit = iconRes;
      this.onDrag = tint;
      this.onSelect = onClick;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Sets classId 2 and packs source into prompt, callback into type, alignment into onEdit, scale
    * into onDrag and filter into onSelect.
    */
   public ComposeLambdaWrapper(v3.b_2 source, androidx.compose.ui.v_2 modifier, Function1 callback, androidx.compose.ui.e_2 alignment, androidx.compose.ui.layout.n_2 scale, J0.h_2 filter, int changedFlags, int defaultFlags) {
      this.classId = 2;
      this.prompt = source;
      this.modifier = modifier;
      this.type = callback;
      this.onEdit = alignment;
      this.onDrag = scale;
      this.onSelect = filter;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }
}
