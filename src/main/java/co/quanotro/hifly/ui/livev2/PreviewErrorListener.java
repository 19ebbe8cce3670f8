/*
 * Handles a preview MediaPlayer error by clearing the url, path and text states, marking playback
 * stopped and showing a short toast. Returning true reports the error as handled.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import com.blankj.utilcode.util.ToastUtils;

public final class PreviewErrorListener implements MediaPlayer.OnErrorListener {
    public final androidx.compose.runtime.MutableState audioUrl;
    public final androidx.compose.runtime.MutableState audioPath;
    public final androidx.compose.runtime.MutableState errorText;
    public final androidx.compose.runtime.MutableState isPlaying;

    public PreviewErrorListener(androidx.compose.runtime.MutableState audioUrl, androidx.compose.runtime.MutableState audioPath, androidx.compose.runtime.MutableState errorText, androidx.compose.runtime.MutableState isPlaying) {
        this.audioUrl = audioUrl;
        this.audioPath = audioPath;
        this.errorText = errorText;
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Empty strings, not null, are written, so readers of these states see an empty value
        // after an error.
        this.audioUrl.setValue("");
        this.audioPath.setValue("");
        this.errorText.setValue("");
        this.isPlaying.setValue(Boolean.FALSE);
        ToastUtils.showShort("试听播放失败，请稍后重试");
        return true;
    }
}
