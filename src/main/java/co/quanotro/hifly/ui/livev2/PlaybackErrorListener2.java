package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.q0_2;

public final class PlaybackErrorListener2 implements MediaPlayer.OnErrorListener {
    public final q0_2 errorState;

    public PlaybackErrorListener2(q0_2 errorState) {
        this.errorState = errorState;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.errorState.setValue(Boolean.FALSE);
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // OnCompletionListener.
        return true;
    }
}
