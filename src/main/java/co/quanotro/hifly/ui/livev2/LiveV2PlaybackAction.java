/*
 * Click callbacks for voice preview playback. Kind 0 works on one LiveV2Voice: it compares the
 * voice id with the playing-id state, then either plays a known URL through AudioController or
 * marks the voice as loading and launches LoadVoicePreviewCoroutine to fetch the URL. Kind 1
 * forwards a MediaPlayer, four states and a string to com.bumptech.glide.d_2.d. The Object fields
 * hold different types per kind and are cast back in invoke.
 */
package co.quanotro.hifly.ui.livev2;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.livev2.bean.LiveV2Voice;
import co.quanotro.hifly.utils.AudioController;

import core.Unit;

import functions.NoArgAction;

import app.textsearch.StringUtils2;

public final class LiveV2PlaybackAction
implements NoArgAction {
    public final int kind;
    public final Object $upsellDetails;
    public final Object $scope;
    public final q0_2 $optionsId;
    public final q0_2 $iconImage;
    public final Object $result;
    public final Object $tab;

    public LiveV2PlaybackAction(MediaPlayer mediaPlayer, q0_2 state, q0_2 state2, q0_2 state3, q0_2 state4, String string) {
        this.kind = 1;
        this.$upsellDetails = string;
        this.$scope = mediaPlayer;
        this.$optionsId = state;
        this.$iconImage = state2;
        this.$result = state3;
        this.$tab = state4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.snapshots.A_2 previewUrls = (androidx.compose.runtime.snapshots.A_2)this.$scope;
                kotlinx.coroutines.z_2 scope = (kotlinx.coroutines.z_2)this.$result;
                Context context = (Context)this.$tab;
                LiveV2Voice voice = (LiveV2Voice)this.$upsellDetails;
                q0_2 playingId = this.$optionsId;
                Long value = (Long)playingId.getValue();
                long id = voice.getId();
                q0_2 loadingId = this.$iconImage;
                // A voice counts as playing only when the state holds a non-null Long equal to its
                // id. For example, playing 7 with voice 7 goes to the else branch, while null or 5
                // starts a preview.
                if (value == null || value.longValue() != id) {
                    // A URL cached in previewUrls under the voice id takes priority over
                    // voice.getPreviewUrl(). A blank preview URL becomes null, so it takes the
                    // fetch path.
                    String url = (String)previewUrls.get(voice.getId());
                    if (url == null) {
                        url = voice.getPreviewUrl();
                        if (StringUtils2.isBlank(url)) {
                            url = null;
                        }
                    }
                    if (url != null && !StringUtils2.isBlank(url)) {
                        // Every path in kind 0 calls k_2.r with both states before any new id is
                        // set.
                        coil3.network.k_2.r(playingId, loadingId);
                        AudioController.prepare(url);
                        AudioController.play();
                        // playingId changes only after prepare and play return, so if either of
                        // them throws, the state keeps its previous value.
                        playingId.setValue(voice.getId());
                    } else {
                        coil3.network.k_2.r(playingId, loadingId);
                        // Here loadingId, not playingId, receives the voice id. The coroutine then
                        // gets both states, previewUrls and the context to continue from there.
                        loadingId.setValue(voice.getId());
                        // Fetch the preview in the background when no usable URL is known yet
                        kotlinx.coroutines.D_2.v(scope, null, null, new LoadVoicePreviewCoroutine(voice, previewUrls, context, playingId, loadingId, null), 3);
                    }
                } else {
                    coil3.network.k_2.r(playingId, loadingId);
                }
                return Unit.INSTANCE;
            }
            default: {
                MediaPlayer mediaPlayer = (MediaPlayer)this.$scope;
                q0_2 state3 = (q0_2)this.$result;
                q0_2 state4 = (q0_2)this.$tab;
                String string = (String)this.$upsellDetails;
                com.bumptech.glide.d_2.d(mediaPlayer, this.$optionsId, this.$iconImage, state3, state4, string);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the voice, previewUrls, scope and context in the Object fields that the kind 0 branch
     * casts back.
     */
    public LiveV2PlaybackAction(LiveV2Voice voice, androidx.compose.runtime.snapshots.A_2 previewUrls, kotlinx.coroutines.z_2 scope,
            q0_2 playingId, q0_2 loadingId, Context context) {
        this.kind = 0;
        this.$upsellDetails = voice;
        this.$scope = previewUrls;
        this.$result = scope;
        this.$optionsId = playingId;
        this.$iconImage = loadingId;
        this.$tab = context;
    }
}
