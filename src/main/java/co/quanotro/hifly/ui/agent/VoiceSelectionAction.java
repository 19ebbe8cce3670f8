/*
 * Holds two unrelated click actions, chosen by constructor. Variant 0 either updates a scene
 * through SceneListViewModel, using the selected segment id or the first segment's id, or deletes
 * the selected layer. Variant 1 runs a sensitive-word check on either the avatar name or the actor
 * name and sets the passed state to TRUE when the check returns true. The untyped first, second
 * and third fields hold different objects per variant.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import co.quanotro.hifly.ui.agent.bean.ProjectSegment;
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel;
import co.quanotro.hifly.utils.SensitiveInput;
import co.quanotro.hifly.utils.SensitiveWordChecker;

import core.Unit;

import java.util.List;

public final class VoiceSelectionAction implements functions.NoArgAction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final State state;
    public final int variant;

    /**
     * Variant 0 stores the scene id in first, the segment list in second, the view model in third
     * and the selected segment id state in state.
     */
    public VoiceSelectionAction(String sceneId, List segments, boolean enabled, SceneListViewModel sceneListViewModel, State selectedSegmentId) {
        this.variant = 0;
        this.first = sceneId;
        this.second = segments;
        this.flag = enabled;
        this.third = sceneListViewModel;
        this.state = selectedSegmentId;
    }

    /**
     * Variant 1 stores the context in first, the avatar name state in second, the actor name state
     * in third, and in state the holder set to TRUE when the check returns true.
     */
    public VoiceSelectionAction(boolean isAvatar, Context context, MutableState avatarName, MutableState actorName, MutableState passedState) {
        this.variant = 1;
        this.flag = isAvatar;
        this.first = context;
        this.second = avatarName;
        this.third = actorName;
        this.state = passedState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String sceneId = (String) this.first;
                // Without a scene id the action returns immediately and touches no state.
                if (sceneId == null) {
                    return Unit.INSTANCE;
                }
                List segments = (List) this.second;
                SceneListViewModel sceneListViewModel = (SceneListViewModel) this.third;
                String segmentId = (String) this.state.getValue();
                // With no selected segment, the id comes from the ProjectSegment returned by
                // r_2.h0 on the list, or stays null if that returns null.
                if (segmentId == null) {
                    ProjectSegment projectSegment = (ProjectSegment) kotlin.collections.r_2.h0(segments);
                    segmentId = projectSegment != null ? projectSegment.getId() : null;
                }
                // When the flag is set, the scene update runs first, then the selected layer key
                // is cleared, then the preview is refreshed. Otherwise only deleteSelectedLayer
                // runs.
                if (this.flag) {
                    // SceneActionHandler2 receives the view model, the resolved segment id
                    // (possibly null) and the number 3.
                    sceneListViewModel.updateScene(sceneId, new SceneActionHandler2(sceneListViewModel, segmentId, 3));
                    sceneListViewModel.selectedLayerKeyFlow.l(null);
                    sceneListViewModel.refreshPreview();
                } else {
                    sceneListViewModel.deleteSelectedLayer();
                }
                return Unit.INSTANCE;
            default:
                boolean isAvatar = this.flag;
                Context context = (Context) this.first;
                MutableState mutableState = (MutableState) this.state;
                // Only one name is checked per call: the avatar name state when isAvatar is true,
                // the actor name state otherwise. Each name is wrapped in a single SensitiveInput
                // with its own fixed label.
                if (isAvatar) {
                    SensitiveWordChecker sensitiveWordChecker = SensitiveWordChecker.INSTANCE;
                    SensitiveInput[] inputs = {new SensitiveInput("形象名称", (String) ((MutableState) this.second).getValue())};
                    sensitiveWordChecker.getClass();
                    // The state is only ever set to TRUE here. A false result leaves its current
                    // value unchanged.
                    if (SensitiveWordChecker.checkSensitiveWords(context, inputs)) {
                        mutableState.setValue(Boolean.TRUE);
                    }
                } else {
                    SensitiveWordChecker sensitiveWordChecker2 = SensitiveWordChecker.INSTANCE;
                    SensitiveInput[] inputs2 = {new SensitiveInput("演员名称", (String) ((MutableState) this.third).getValue())};
                    sensitiveWordChecker2.getClass();
                    if (SensitiveWordChecker.checkSensitiveWords(context, inputs2)) {
                        mutableState.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
