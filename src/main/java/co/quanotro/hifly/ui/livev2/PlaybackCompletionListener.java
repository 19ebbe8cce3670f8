package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.Q_2;
import androidx.compose.runtime.q0_2;
import logging.ErrorLogger;

/**
 * Marks playback stopped when a MediaPlayer finishes. Variant 1 also rewinds the player to the
 * start.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int variant;
    public final q0_2 playingState;

    /**
     * Selects variant 1, which stops and rewinds.
     */
    public PlaybackCompletionListener(Q_2 scope, q0_2 playingState) {
        this.variant = 1;
        this.playingState = playingState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.variant) {
            case 0:
                this.playingState.setValue(Boolean.FALSE);
                return;
            default:
                this.playingState.setValue(Boolean.FALSE);
                // seekTo can throw if the player is in the wrong state. The error is only logged,
                // and playingState is already FALSE.
                try {
                    mediaPlayer.seekTo(0);
                    return;
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                    return;
                }
        }
    }

    /**
     * Selects variant 0, which only clears playingState.
     */
    public PlaybackCompletionListener(q0_2 playingState) {
        this.variant = 0;
        this.playingState = playingState;
    }
}
