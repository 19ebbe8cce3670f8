/*
 * Consumes a pending voice. If the pending state holds a VoiceList, invoke clears that state,
 * records the voice as selected, and calls WorkViewModel2.previewVoice with the voice's id, its
 * preview text and a VoicePlaybackCallback. The two kinds differ only in that callback, which
 * receives the assets view model and the other state in opposite orders, plus 3 for kind 1.
 */
package co.quanotro.hifly.ui.assets;

import androidx.compose.runtime.E1_2;

import co.quanotro.hifly.ui.assets.bean.VoiceList;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

public final class VoicePreviewAction implements O9.a_2 {
    public final int kind;
    public final androidx.compose.runtime.q0_2 setLoadingCompleted;
    public final WorkViewModel2 setLoadingBoolean;
    public final androidx.compose.runtime.q0_2 setLoadingComplete;
    public final E1_2 setLoadingError;
    public final AssetsViewModel setLoadingState;

    /**
     * Sets kind 0 and takes the state before the assets view model.
     */
    public VoicePreviewAction(androidx.compose.runtime.q0_2 pendingVoice, WorkViewModel2 workViewModel2,
            androidx.compose.runtime.q0_2 selectedVoice, androidx.compose.runtime.q0_2 mutableState,
            AssetsViewModel assetsViewModel) {
        this.kind = 0;
        this.setLoadingCompleted = pendingVoice;
        this.setLoadingBoolean = workViewModel2;
        this.setLoadingComplete = selectedVoice;
        this.setLoadingError = mutableState;
        this.setLoadingState = assetsViewModel;
    }

    /**
     * Sets kind 1 and takes the assets view model before the state, the reverse of the other
     * constructor.
     */
    public VoicePreviewAction(androidx.compose.runtime.q0_2 pendingVoice, WorkViewModel2 workViewModel2,
            androidx.compose.runtime.q0_2 selectedVoice, AssetsViewModel assetsViewModel,
            androidx.compose.runtime.q0_2 mutableState) {
        this.kind = 1;
        this.setLoadingCompleted = pendingVoice;
        this.setLoadingBoolean = workViewModel2;
        this.setLoadingComplete = selectedVoice;
        this.setLoadingState = assetsViewModel;
        this.setLoadingError = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.q0_2 pendingVoice = this.setLoadingCompleted;
                    VoiceList voiceList = (VoiceList) pendingVoice.getValue();
                    // With no pending value, invoke returns without touching any state.
                    if (voiceList != null) {
                        // The pending state is cleared before the preview call, so a second invoke
                        // before a new voice is queued finds null and does nothing.
                        pendingVoice.setValue(null);
                        this.setLoadingComplete.setValue(voiceList);
                        int id = voiceList.getId();
                        String previewText = voiceList.getPreview_text();
                        VoicePlaybackCallback callback = new VoicePlaybackCallback(voiceList, this.setLoadingError, this.setLoadingState);
                        // previewVoice is called as a static method, with the WorkViewModel2
                        // instance as its first argument.
                        WorkViewModel2.previewVoice(this.setLoadingBoolean, id, previewText, callback);
                    }
                    return B9.y.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.q0_2 pendingVoice = this.setLoadingCompleted;
                    VoiceList voiceList = (VoiceList) pendingVoice.getValue();
                    if (voiceList != null) {
                        pendingVoice.setValue(null);
                        this.setLoadingComplete.setValue(voiceList);
                        int id = voiceList.getId();
                        String previewText = voiceList.getPreview_text();
                        VoicePlaybackCallback callback = new VoicePlaybackCallback(voiceList, this.setLoadingState, this.setLoadingError, 3);
                        WorkViewModel2.previewVoice(this.setLoadingBoolean, id, previewText, callback);
                    }
                    return B9.y.INSTANCE;
                }
        }
    }
}
