/*
 * Completion listener that resets the player UI: it empties the title, source and subtitle states,
 * sets the playing flag false and rewinds the player to 0. The state writes come before seekTo, so
 * the UI resets even when seeking throws. Any Throwable from seekTo is logged with Timber and
 * swallowed.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import timber.log.Timber;

public final class PlaybackResetListener implements MediaPlayer.OnCompletionListener {
    public final MutableState titleState;
    public final MutableState sourceState;
    public final MutableState subtitleState;
    public final MutableState isPlayingState;

    public PlaybackResetListener(DisposableEffectScope scope, MutableState titleState, MutableState sourceState, MutableState subtitleState, MutableState isPlayingState) {
        this.titleState = titleState;
        this.sourceState = sourceState;
        this.subtitleState = subtitleState;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.titleState.setValue("");
        this.sourceState.setValue("");
        this.subtitleState.setValue("");
        this.isPlayingState.setValue(Boolean.FALSE);
        try {
            mediaPlayer.seekTo(0);
        } catch (Throwable e) {
            Timber.e(e);
        }
    }
}
