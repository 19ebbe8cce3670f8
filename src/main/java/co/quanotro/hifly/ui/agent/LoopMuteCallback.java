/*
 * Applies a boolean flag to the selected layer of a scene. Variant 0 writes it under the "loop"
 * key and any other variant writes it under "mute". The segment and layer ids are read from the
 * two Compose states at call time, not at construction. A missing segment id is replaced by the id
 * of the ProjectSegment that r_2.h0 returns for segments, or by null. Then updateSceneLayer runs,
 * followed by refreshPreview.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.ProjectSegment;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;

import java.util.List;

import app.download.LayerStyleUpdate;

public final class LoopMuteCallback implements O9.c_2 {
    public final int variant;
    public final String projectId;
    public final List segments;
    public final SceneListViewModel viewModel;
    public final androidx.compose.runtime.E1_2 selectedSegmentId;
    public final androidx.compose.runtime.E1_2 selectedLayerId;

    public LoopMuteCallback(String str, List list, SceneListViewModel sceneListViewModel, androidx.compose.runtime.E1_2 segmentIdState, androidx.compose.runtime.E1_2 layerIdState, int n10) {
        this.variant = n10;
        this.projectId = str;
        this.segments = list;
        this.viewModel = sceneListViewModel;
        this.selectedSegmentId = segmentIdState;
        this.selectedLayerId = layerIdState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Case 0 only breaks out to the "loop" code below. Every other value runs the "mute" code
        // and returns from inside the default branch.
        switch (this.variant) {
            case 0: {
                break;
            }
            default: {
                // obj must be a Boolean. Another type throws ClassCastException, and null throws
                // NullPointerException on unboxing.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                String str = this.projectId;
                // Without a project id nothing is updated, and the call still returns unit.
                if (str != null) {
                    String str2 = (String) this.selectedSegmentId.getValue();
                    if (str2 == null) {
                        ProjectSegment projectSegment = (ProjectSegment) kotlin.collections.r_2.h0(this.segments);
                        str2 = projectSegment != null ? projectSegment.getId() : null;
                    }
                    String str3 = (String) this.selectedLayerId.getValue();
                    // Only the layer id is required. The segment id may still be null here and is
                    // passed on as it is.
                    if (str3 != null) {
                        SceneListViewModel sceneListViewModel = this.viewModel;
                        sceneListViewModel.updateSceneLayer(str, str2, str3, new LayerStyleUpdate("mute", zBooleanValue));
                        // The preview is refreshed only after an update, so a null layer id leaves
                        // it unchanged.
                        sceneListViewModel.refreshPreview();
                    }
                }
                return B9.y.INSTANCE;
            }
        }
        // Reached only for variant 0. The steps match the default branch, but the key is "loop".
        boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
        String str4 = this.projectId;
        if (str4 != null) {
            String str5 = (String) this.selectedSegmentId.getValue();
            if (str5 == null) {
                ProjectSegment projectSegment2 = (ProjectSegment) kotlin.collections.r_2.h0(this.segments);
                str5 = projectSegment2 != null ? projectSegment2.getId() : null;
            }
            String str6 = (String) this.selectedLayerId.getValue();
            if (str6 != null) {
                SceneListViewModel sceneListViewModel2 = this.viewModel;
                sceneListViewModel2.updateSceneLayer(str4, str5, str6, new LayerStyleUpdate("loop", zBooleanValue2));
                sceneListViewModel2.refreshPreview();
            }
        }
        return B9.y.INSTANCE;
    }
}
