/*
 * Handles a list of MediaResource values. For each item it stores the item's b field in
 * selectedPath. It then sets selectedType to VideoOnly or ImageOnly from the result of X9.v_2.g0
 * applied to the item's d field and "video/". Finally it reads both holders back and passes the
 * two values to onResourceSelected. The holders are shared state, so after several items they keep
 * the last item's values. The two mode branches are identical.
 */
package co.quanotro.hifly.view;

import androidx.compose.runtime.q0_2;
import github.leavesczy.matisse.MediaResource;
import github.leavesczy.matisse.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class MediaResourceHandler implements Function1 {
    // Fields for lambda
    public final Function2 onResourceSelected;
    public final q0_2 selectedPath;
    public final q0_2 selectedType;
    public final int mode;

    public MediaResourceHandler(Function2 onResourceSelected,
                                q0_2 selectedPath,
                                q0_2 selectedType,
                                int mode) {
        this.mode = mode;
        this.onResourceSelected = onResourceSelected;
        this.selectedPath = selectedPath;
        this.selectedType = selectedType;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast to List is unchecked: a non-List argument throws ClassCastException here, while
        // a wrong element type surfaces only when the loop takes each element as a MediaResource.
        List<MediaResource> selectedResources = (List<MediaResource>) obj;
        switch (mode) {
            case 0:
                // A null or empty list skips the loop, leaves both holders untouched and never
                // calls onResourceSelected.
                if (selectedResources != null && !selectedResources.isEmpty()) {
                    // The callback fires once per element; with three resources it runs three
                    // times and the holders end with the third resource's path and type.
                    for (MediaResource resource : selectedResources) {
                        q0_2 pathHolder = selectedPath;
                        pathHolder.setValue(resource.b);

                        // The third argument is false. A true result from g0 picks VideoOnly and a
                        // false one picks ImageOnly, so there is no third outcome.
                        MediaType type = X9.v_2.g0(resource.d, "video/", false)
                            ? MediaType.VideoOnly.INSTANCE
                            : MediaType.ImageOnly.INSTANCE;
                        q0_2 typeHolder = selectedType;
                        typeHolder.setValue(type);

                        // The fields were copied into pathHolder and typeHolder before these
                        // declarations; from here on the bare names mean the locals. The callback
                        // gets the values read back from the holders, not the locals computed
                        // above.
                        String selectedPath = (String) pathHolder.getValue();
                        MediaType selectedType = (MediaType) typeHolder.getValue();
                        onResourceSelected.invoke(selectedPath, selectedType);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Runs the same steps as mode 0, including the skip on a null or empty list.
                if (selectedResources != null && !selectedResources.isEmpty()) {
                    for (MediaResource resource : selectedResources) {
                        q0_2 pathHolder = selectedPath;
                        pathHolder.setValue(resource.b);

                        MediaType type = X9.v_2.g0(resource.d, "video/", false)
                            ? MediaType.VideoOnly.INSTANCE
                            : MediaType.ImageOnly.INSTANCE;
                        q0_2 typeHolder = selectedType;
                        typeHolder.setValue(type);

                        String selectedPath = (String) pathHolder.getValue();
                        MediaType selectedType = (MediaType) typeHolder.getValue();
                        onResourceSelected.invoke(selectedPath, selectedType);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
