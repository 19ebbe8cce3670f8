/*
 * Handles a MediaPlayer error by writing false to three Compose state flags and showing a short
 * toast.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import com.blankj.utilcode.util.ToastUtils;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final androidx.compose.runtime.MutableState isReady;
    public final androidx.compose.runtime.MutableState isPlaying;
    public final androidx.compose.runtime.MutableState hasError;

    public PlaybackErrorListener(androidx.compose.runtime.MutableState isReady, androidx.compose.runtime.MutableState isPlaying, androidx.compose.runtime.MutableState hasError) {
        this.isReady = isReady;
        this.isPlaying = isPlaying;
        this.hasError = hasError;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.isReady.setValue(Boolean.FALSE);
        this.isPlaying.setValue(Boolean.FALSE);
        this.hasError.setValue(Boolean.FALSE);
        ToastUtils.showShort("试听播放失败，请稍后重试");
        // Returning true reports the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
