/*
 * One-argument callback for picking a voice group by position. The argument is unboxed as an
 * Integer index and passed to j on the pager holder. The same index then looks up the group in the
 * current VoiceGroups value, and when both the groups and that item exist, the view model's
 * updateGroup is called with the item's id. Both branches are identical.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.assets.bean.VoiceGroups;
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import common.Unit;
import functions.OneArgAction;

public final class VoiceGroupSelectAction implements OneArgAction {
    public final int actionId;
    public final androidx.compose.runtime.o0_2 pagerState;
    public final androidx.compose.runtime.E1_2 voiceGroupsState;
    public final AssetsViewModel viewModel;

    public VoiceGroupSelectAction(androidx.compose.runtime.o0_2 pagerState, androidx.compose.runtime.E1_2 voiceGroupsState,
            AssetsViewModel assetsViewModel, int actionId) {
        this.actionId = actionId;
        this.pagerState = pagerState;
        this.voiceGroupsState = voiceGroupsState;
        this.viewModel = assetsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        int actionId = this.actionId;
        // The argument must be a non-null Integer; anything else throws before any state changes.
        int intValue = (Integer) o;
        switch (actionId) {
            case 0:
                {
                    ((androidx.compose.runtime.q1_2) pagerState).j(intValue);
                    // When no groups are loaded yet, the index still reaches the pager, but no
                    // group update is sent.
                    VoiceGroups value = (VoiceGroups) voiceGroupsState.getValue();
                    if (value != null) {
                        // The same index selects the group; for index 2, the third item of getList
                        // supplies the id.
                        VoiceGroupsItem item = (VoiceGroupsItem) value.getList().get(intValue);
                        if (item != null) {
                            int id = item.getId();
                            // The null and 30 are passed unchanged on every call, so only the
                            // group id varies.
                            AssetsViewModel.updateGroup(viewModel, id, null, 30);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((androidx.compose.runtime.q1_2) pagerState).j(intValue);
                    VoiceGroups value = (VoiceGroups) voiceGroupsState.getValue();
                    if (value != null) {
                        VoiceGroupsItem item = (VoiceGroupsItem) value.getList().get(intValue);
                        if (item != null) {
                            int id = item.getId();
                            AssetsViewModel.updateGroup(viewModel, id, null, 30);
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
