/*
 * Defers building a VoicePreviewAction. Invoking it creates a new action from the captured voice
 * item, preview text, cache, scope, state holders and context, and passes that action to the
 * callback rather than running it. The callback decides whether and when the preview toggle runs.
 */
package co.quanotro.hifly.ui.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem;

import core.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class VoicePreviewLauncher implements functions.NoArgAction {
    public final SnapshotStateMap audioUrlCache;
    public final CoroutineScope scope;
    public final String defaultPreviewText;
    public final MutableState playingVoiceId;
    public final MutableState loadingVoiceId;
    public final Context context;
    public final TtsVoiceItem voiceItem;
    public final functions.OneArgAction callback;

    public VoicePreviewLauncher(functions.OneArgAction callback, TtsVoiceItem voiceItem, String defaultPreviewText, SnapshotStateMap audioUrlCache, CoroutineScope scope, MutableState playingVoiceId, MutableState loadingVoiceId, Context context) {
        this.callback = callback;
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
        // A new action is built on each invocation, but all of them share the same cache and state
        // holders, so they see each other's playing and loading ids.
        this.callback.invoke(new VoicePreviewAction(this.voiceItem, this.defaultPreviewText, this.audioUrlCache, this.scope, this.playingVoiceId, this.loadingVoiceId, this.context));
        return Unit.INSTANCE;
    }
}
