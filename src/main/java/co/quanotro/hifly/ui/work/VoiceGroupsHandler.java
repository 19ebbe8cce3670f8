/*
 * Single-argument callback that receives VoiceGroups. Only when enabled is false does it hand
 * them, with the assets view model, to one of three routines picked by mode. Mode 0 uses
 * VoiceUtils.addFirstVoiceMember and mode 1 uses OneClickLipSyncLauncher.addFirstVoiceMember. Any
 * other mode uses WorkComposables.selectFirstVoice with true. The result is always the same fixed
 * object, whichever branch runs.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.assets.bean.VoiceGroups;

public final class VoiceGroupsHandler implements O9.c_2 {
    /**
     * When true, every branch skips its call.
     */
    public final boolean enabled;
    public final int mode;
    public final co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel viewModel;

    public VoiceGroupsHandler(boolean enabled, co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel assetsViewModel, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.viewModel = assetsViewModel;
    }

    @Override
    public final Object invoke(Object groupsObj) {
        int mode = this.mode;
        return switch (mode) {
            case 0 -> {
                // The cast runs before the enabled check. A non-null argument that is not
                // VoiceGroups throws ClassCastException even when enabled is true.
                VoiceGroups voiceGroups = (VoiceGroups) groupsObj;
                if (!this.enabled) {

                    VoiceUtils.addFirstVoiceMember(this.viewModel, voiceGroups);
                }
                yield B9.y.INSTANCE;
            }
            case 1 -> {
                VoiceGroups voiceGroups1 = (VoiceGroups) groupsObj;
                if (!this.enabled) {
                    OneClickLipSyncLauncher.addFirstVoiceMember(this.viewModel, voiceGroups1);
                }
                yield B9.y.INSTANCE;
            }
            default -> {
                VoiceGroups voiceGroups2 = (VoiceGroups) groupsObj;
                if (!this.enabled) {
                    WorkComposables.selectFirstVoice(this.viewModel, voiceGroups2, true);
                }
                yield B9.y.INSTANCE;
            }
        };
    }
}
