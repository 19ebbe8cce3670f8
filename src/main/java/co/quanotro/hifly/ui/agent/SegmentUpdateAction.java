/*
 * Function5 that applies the result of a transform gesture to a layer in the scene view model.
 * invoke unboxes the x, y, rotation and scale floats. invoke$lambda$1 then picks the target
 * segment and routes the values to setBackground, updateTextRect, updateAvatarRect or
 * updateLayerRect. Both kinds run the same code.
 */
package co.quanotro.hifly.ui.agent;

import co.quanotro.hifly.ui.agent.bean.ProjectLayer;
import co.quanotro.hifly.ui.agent.bean.ProjectSegment;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;

import java.util.List;

import kotlin.Unit;

public final class SegmentUpdateAction implements kotlin.jvm.functions.Function5 {

    public final int kind;
    public final String elementId;
    public final List segments;
    public final String mode;
    public final SceneListViewModel viewModel;
    public final boolean isVideo;
    /**
     * Holds the selected segment id as a String, or null when none is selected.
     */
    public final androidx.compose.runtime.State selectedSegmentState;

    public SegmentUpdateAction(String elementId, List segments, String mode, SceneListViewModel viewModel, boolean isVideo, androidx.compose.runtime.State selectedSegmentState, int kind) {
        this.kind = kind;
        this.elementId = elementId;
        this.segments = segments;
        this.mode = mode;
        this.viewModel = viewModel;
        this.isVideo = isVideo;
        this.selectedSegmentState = selectedSegmentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        ProjectLayer layer = (ProjectLayer) obj;
        // Each of the four values must be a non-null Float; unboxing a null throws
        // NullPointerException.
        float bsX = (Float) obj2;
        float bsY = (Float) obj3;
        float bsRot = (Float) obj4;
        float bsScale = (Float) obj5;
        switch (kind) {
        case 0: {
            return invoke$lambda$1(elementId, segments, mode, viewModel, isVideo, selectedSegmentState, bsX, bsY, bsRot, bsScale);
        }
        default: {
            return invoke$lambda$1(elementId, segments, mode, viewModel, isVideo, selectedSegmentState, bsX, bsY, bsRot, bsScale);
        }
        }
    }

    // Applies the values to the layer kind named by mode, in the selected segment or else the first one.
    private static final Unit invoke$lambda$1(String $elementId, List $segments, String
            $mode, SceneListViewModel $viewModel, boolean $isVideo, androidx.compose.runtime.State $selectedSegmentId,
            float bsX, float bsY, float bsRot, float bsScale) {
        // Without an element id nothing is updated and no view model call is made.
        if ($elementId == null) return Unit.INSTANCE;
        String targetSegId = (String) $selectedSegmentId.getValue();
        // Example: with no selection and segments [s1, s2], the target becomes the id of s1; with
        // an empty list it stays null, and null is passed on.
        if (targetSegId == null) {
            ProjectSegment fallbackSeg = (ProjectSegment) kotlin.collections.CollectionsKt.firstOrNull($segments);
            targetSegId = fallbackSeg != null ? fallbackSeg.getId() : null;
        }
        // mode must be non-null because equals is called on it. "bg" and "subtitle" are checked
        // before isVideo, so they take precedence even for video elements.
        if ($mode.equals("bg")) {
            $viewModel.setBackground($elementId, targetSegId, bsX, bsY, bsRot, bsScale);
        } else if ($mode.equals("subtitle")) {
            $viewModel.updateTextRect($elementId, targetSegId, bsX, bsY, bsRot, bsScale);
        } else if ($isVideo) {
            $viewModel.updateAvatarRect($elementId, targetSegId, bsX, bsY, bsRot, bsScale);
        } else {
            // Only this branch passes mode on to the view model.
            $viewModel.updateLayerRect($elementId, targetSegId, $mode, bsX, bsY, bsRot, bsScale);
        }
        return Unit.INSTANCE;
    }
}
