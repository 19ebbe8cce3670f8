package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.Q_2;
import androidx.compose.runtime.q0_2;
import logging.ErrorLogger;

/**
 * On completion this clears title, source and subtitle, marks playback stopped and rewinds the
 * player.
 */
public final class PlaybackResetListener implements MediaPlayer.OnCompletionListener {
    public final q0_2 titleState;
    public final q0_2 sourceState;
    public final q0_2 subtitleState;
    public final q0_2 isPlayingState;

    public PlaybackResetListener(Q_2 scope, q0_2 titleState, q0_2 sourceState, q0_2 subtitleState, q0_2 isPlayingState) {
        this.titleState = titleState;
        this.sourceState = sourceState;
        this.subtitleState = subtitleState;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // All state is reset before seekTo, so a failing seek still leaves the stopped state. The
        // error is only logged.
        this.titleState.setValue("");
        this.sourceState.setValue("");
        this.subtitleState.setValue("");
        this.isPlayingState.setValue(Boolean.FALSE);
        try {
            mediaPlayer.seekTo(0);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }
}
