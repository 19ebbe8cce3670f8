/*
 * Sets the given MutableState to false on any player error, whatever the what and extra codes. It
 * returns true, so MediaPlayer treats the error as handled and does not go on to call the
 * completion listener.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class PlaybackErrorListener2 implements MediaPlayer.OnErrorListener {
    public final MutableState errorState;

    public PlaybackErrorListener2(MutableState errorState) {
        this.errorState = errorState;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.errorState.setValue(Boolean.FALSE);
        return true;
    }
}
