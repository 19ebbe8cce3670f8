/*
 * Handles a tap on a material item. In one mode the item is handed straight to onSelect. Otherwise
 * the code picks a media type, derives a URL and either launches a MaterialUrlTask in the captured
 * scope or calls onFallback at once. The mode is read from shared Compose state on each tap, so it
 * always reflects the latest value.
 */
package co.quanotro.hifly.ui.agent;

import androidx.compose.runtime.MutableState;
import co.quanotro.hifly.ui.agent.bean.MaterialItem;
import co.quanotro.hifly.ui.agent.bean.MaterialType;
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MaterialClickHandler2 implements Function1 {
   public final MaterialItem material;
   public final MutableState modeState;
   public final CoroutineScope scope;
   public final Function2 onFallback;
   public final Function1 onSelect;

   public MaterialClickHandler2(Function1 onSelect, MaterialItem material, Function2 onFallback, CoroutineScope scope, MutableState modeState) {
      this.onSelect = onSelect;
      this.material = material;
      this.onFallback = onFallback;
      this.scope = scope;
      this.modeState = modeState;
   }

   @Override
   public final Object invoke(Object o) {
      long it = ((N0.e_2) o).a;
      // mode 3 selects the item, the other modes open it as an image (mode 0) or a video
      if (((Number) this.modeState.getValue()).intValue() == 3) {
         this.onSelect.invoke(this.material);
      } else {
         MaterialType type = (((Number) this.modeState.getValue()).intValue() == 0) ? MaterialType.IMAGE : MaterialType.VIDEO;
         ProjectMaterial ossObject = this.material.getOss_object();
         // The URL on oss_object wins. The item's own URL is used only when oss_object is null or
         // has no URL.
         String url = ossObject != null ? ossObject.getUrl() : null;
         if (url == null) {
            url = this.material.getUrl();
         }

         if (url != null) {
            // When t0 reports true for the URL, it is dropped to null. Otherwise K0 is applied to
            // it with "?" as the second argument.
            String nonBlank = X9.o_2.t0(url) ? null : url;
            if (nonBlank != null) {
               url = X9.o_2.K0(nonBlank, "?");
            } else {
               url = null;
            }
         } else {
            url = null;
         }

         // t0 is checked again on the value K0 produced, so a result that t0 rejects also goes to
         // the fallback branch.
         if (url != null && !X9.o_2.t0(url)) {
            // The task receives the type, the derived URL, the material and onFallback, and runs
            // asynchronously in scope. This method returns Unit without waiting for it.
            kotlinx.coroutines.D_2.v(this.scope, null, null, new MaterialUrlTask(type, url, this.material, this.onFallback, null), 3);
         } else {
            // With no usable URL, onFallback runs synchronously on the tap thread with the
            // material and the chosen type.
            this.onFallback.invoke(this.material, type);
         }
      }

      return Unit.INSTANCE;
   }
}
