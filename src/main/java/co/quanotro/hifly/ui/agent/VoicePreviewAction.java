/*
 * Toggles playback of a TTS voice preview. Invoking it resolves a numeric voice id and then takes
 * one of three paths: it resets selection if that id is already playing, plays a cached audio URL,
 * or marks the id as loading and hands a VoicePreviewContinuation to D_2.v on the given scope.
 * playingVoiceId, loadingVoiceId and audioUrlCache are Compose state keyed by that id, so actions
 * built with the same holders coordinate through them.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem;
import co.quanotro.hifly.utils.AudioController;

import core.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.textsearch.StringUtils2;

public final class VoicePreviewAction implements functions.NoArgAction {
    public final TtsVoiceItem voiceItem;
    public final String defaultPreviewText;
    /**
     * Maps a voice id to a previously stored audio URL. A non-blank entry lets the preview play
     * without going through the continuation.
     */
    public final SnapshotStateMap audioUrlCache;
    public final CoroutineScope scope;
    public final MutableState playingVoiceId;
    public final MutableState loadingVoiceId;
    public final Context context;

    public VoicePreviewAction(TtsVoiceItem voiceItem, String defaultPreviewText, SnapshotStateMap audioUrlCache, CoroutineScope scope, MutableState playingVoiceId, MutableState loadingVoiceId, Context context) {
        this.voiceItem = voiceItem;
        this.defaultPreviewText = defaultPreviewText;
        this.audioUrlCache = audioUrlCache;
        this.scope = scope;
        this.playingVoiceId = playingVoiceId;
        this.loadingVoiceId = loadingVoiceId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        TtsVoiceItem ttsVoiceItem = this.voiceItem;
        // Prefer the TTS voice id, fall back to the item id
        Integer voiceId = ttsVoiceItem.getTts_voice_id();
        // The tts_voice_id is preferred and the item id is the fallback; if both are null the
        // action does nothing. For example, tts_voice_id null with id 7 resolves to 7.
        if (voiceId != null || (voiceId = ttsVoiceItem.getId()) != null) {
            int id = voiceId;
            String previewText = ttsVoiceItem.getPreview_text();
            // A null or blank preview text falls back to defaultPreviewText.
            if (previewText != null) {
                if (StringUtils2.isBlank(previewText)) {
                    previewText = null;
                }
                if (previewText == null) {
                    previewText = this.defaultPreviewText;
                }
            } else {
                previewText = this.defaultPreviewText;
            }
            MutableState playing = this.playingVoiceId;
            Integer current = (Integer) playing.getValue();
            MutableState loading = this.loadingVoiceId;
            // Tapping the item whose id is already playing skips this branch and resets selection,
            // so a second tap stops playback instead of restarting it.
            if (current == null || current.intValue() != id) {
                String cachedUrl = (String) this.audioUrlCache.get(Integer.valueOf(id));
                if (cachedUrl != null && !StringUtils2.isBlank(cachedUrl)) {
                    // The URL is set before playAudio so the controller plays this voice, and only
                    // then is playing marked with the id.
                    AudioController.setUrl(cachedUrl);
                    AudioController.playAudio();
                    playing.setValue(id);
                } else {
                    // Loading is marked with the id before the continuation is handed off. The
                    // continuation receives the id, text, item, cache, context and both state
                    // holders.
                    loading.setValue(id);
                    kotlinx.coroutines.D_2.v(this.scope, null, null, new VoicePreviewContinuation(id, previewText, ttsVoiceItem, this.audioUrlCache, this.context, playing, loading, null), 3);
                }
            } else {
                VoiceSelector.resetSelection(playing, loading);
            }
        }
        return Unit.INSTANCE;
    }
}
