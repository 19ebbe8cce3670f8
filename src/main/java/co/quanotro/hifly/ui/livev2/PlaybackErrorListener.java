package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import toast.ToastUtils;

/**
 * Clears the three playback flags and shows a toast when the player reports an error.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final androidx.compose.runtime.q0_2 isReady;
    public final androidx.compose.runtime.q0_2 isPlaying;
    public final androidx.compose.runtime.q0_2 hasError;

    public PlaybackErrorListener(androidx.compose.runtime.q0_2 isReady, androidx.compose.runtime.q0_2 isPlaying, androidx.compose.runtime.q0_2 hasError) {
        this.isReady = isReady;
        this.isPlaying = isPlaying;
        this.hasError = hasError;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.isReady.setValue(Boolean.FALSE);
        this.isPlaying.setValue(Boolean.FALSE);
        this.hasError.setValue(Boolean.FALSE);
        ToastUtils.show("试听播放失败，请稍后重试");
        // Returning true marks the error as handled, so MediaPlayer skips its completion listener.
        return true;
    }
}
