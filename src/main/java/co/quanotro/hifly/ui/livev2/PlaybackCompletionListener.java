/*
 * Completion listener that marks playback as stopped by setting the given MutableState to false.
 * The constructor taking a DisposableEffectScope sets variant 1, which also rewinds the player to
 * 0; any Throwable from seekTo is logged with Timber and not rethrown. The one-argument
 * constructor sets variant 0, which only clears the flag.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import timber.log.Timber;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int variant;
    public final MutableState playingState;

    public PlaybackCompletionListener(DisposableEffectScope scope, MutableState playingState) {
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
                try {
                    mediaPlayer.seekTo(0);
                    return;
                } catch (Throwable e) {
                    Timber.e(e);
                    return;
                }
        }
    }

    public PlaybackCompletionListener(MutableState playingState) {
        this.variant = 0;
        this.playingState = playingState;
    }
}
