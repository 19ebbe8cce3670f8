/*
 * Starts a voice preview through WorkViewModel2's static previewVoice. It passes the voice's id,
 * its preview text and a VoicePlaybackCallback built over the same voice, the assets view model
 * and the playing state. caseIndex only chooses the callback case: 0 gives case 1 and any other
 * value gives case 2.
 */
package co.quanotro.hifly.ui.work;

import co.quanotro.hifly.ui.assets.bean.VoiceList;
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel;
import co.quanotro.hifly.ui.assets.VoicePlaybackCallback;
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2;

import core.Unit;

public final class VoicePreviewAction implements functions.NoArgAction {
    public final int caseIndex;
    public final WorkViewModel2 viewModel;
    public final VoiceList voice;
    public final AssetsViewModel assetsViewModel;
    public final androidx.compose.runtime.E1_2 playing;

    public VoicePreviewAction(WorkViewModel2 workViewModel2, VoiceList voiceList, AssetsViewModel assetsViewModel, androidx.compose.runtime.E1_2 playingState, int i) {
        this.caseIndex = i;
        this.viewModel = workViewModel2;
        this.voice = voiceList;
        this.assetsViewModel = assetsViewModel;
        this.playing = playingState;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        int i = this.caseIndex;
        VoiceList voiceList = this.voice;
        WorkViewModel2 workViewModel2 = this.viewModel;
        androidx.compose.runtime.E1_2 playingState = this.playing;
        AssetsViewModel assetsViewModel = this.assetsViewModel;
        switch (i) {
            case 0:
                // The id and preview text are read when invoke runs, not when the action is built,
                // so voice must be non-null at click time.
                WorkViewModel2.previewVoice(workViewModel2, voiceList.getId(), voiceList.getPreview_text(), new VoicePlaybackCallback(voiceList, assetsViewModel, playingState, 1));
                return Unit.INSTANCE;
            default:
                WorkViewModel2.previewVoice(workViewModel2, voiceList.getId(), voiceList.getPreview_text(), new VoicePlaybackCallback(voiceList, assetsViewModel, playingState, 2));
                return Unit.INSTANCE;
        }
    }
}
