/*
 * Installs gesture detection for one material item inside a pointer input scope. A
 * MaterialPressHandler built over the drag offset and drag-active states handles presses, and a
 * MaterialClickHandler2 handles taps. Here onDrop serves as the tap handler's fallback and
 * selectedState as its mode state. Both handlers share the same MutableState objects, so their
 * writes are visible to each other and to the UI.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaterialGestureHandler2 implements PointerInputEventHandler {
   public final MaterialItem material;
   public final MutableState selectedState;
   public final Function1 onTap;
   public final MutableState dragActive;
   public final CoroutineScope scope;
   public final MutableState dragOffset;
   public final Function2 onDrop;

   public MaterialGestureHandler2(MaterialItem material, MutableState dragOffset, MutableState dragActive, Function1 onTap, Function2 onDrop, CoroutineScope scope, MutableState selectedState) {
      this.material = material;
      this.dragOffset = dragOffset;
      this.dragActive = dragActive;
      this.onTap = onTap;
      this.onDrop = onDrop;
      this.scope = scope;
      this.selectedState = selectedState;
   }

   @Override
   public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
      MaterialPressHandler pressHandler = new MaterialPressHandler(this.material, this.dragOffset, this.dragActive, 1);
      // The continuation is passed through, so the detector can suspend this handler until the
      // gesture ends.
      Object outcome = androidx.compose.foundation.gestures.L1_2.d(pointerScope, pressHandler, null, new MaterialClickHandler2(this.onTap, this.material, this.onDrop, this.scope, this.selectedState), continuation, 5);
      // The suspension marker must be returned unchanged so the caller resumes the coroutine
      // later. Only a completed detection returns Unit.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }

      return Unit.INSTANCE;
   }
}
