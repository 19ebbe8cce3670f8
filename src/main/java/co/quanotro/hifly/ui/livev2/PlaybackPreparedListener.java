/*
 * Reacts to a MediaPlayer finishing preparation by marking it prepared. If playback was already
 * requested, it starts the player and sets isPlaying. A failure from start is caught and turned
 * into a reset of the request and playing flags plus a short toast, so the UI does not stay marked
 * as playing.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final androidx.compose.runtime.MutableState isPrepared;
    public final androidx.compose.runtime.MutableState playRequested;
    public final androidx.compose.runtime.MutableState isPlaying;

    /**
     * The DisposableEffectScope argument is not kept.
     */
    public PlaybackPreparedListener(androidx.compose.runtime.DisposableEffectScope holder, androidx.compose.runtime.MutableState isPrepared, androidx.compose.runtime.MutableState playRequested, androidx.compose.runtime.MutableState isPlaying) {
        this.isPrepared = isPrepared;
        this.playRequested = playRequested;
        this.isPlaying = isPlaying;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.isPrepared.setValue(Boolean.TRUE);
        // playback only starts when it was requested before preparation finished
        if (((Boolean) this.playRequested.getValue()).booleanValue()) {
            Object start;
            // start can throw, for example IllegalStateException in an invalid player state. The
            // throwable is wrapped as a Result failure and checked below instead of escaping the
            // callback.
            try {
                mediaPlayer.start();
                // isPlaying becomes true only after start returns, so a throwing start never marks
                // playback as running.
                this.isPlaying.setValue(Boolean.TRUE);
                start = Unit.INSTANCE;
            } catch (Throwable th) {
                start = ResultKt.createFailure(th);
            }
            if (start instanceof Result.Failure) {
                this.playRequested.setValue(false);
                this.isPlaying.setValue(false);
                ToastUtils.showShort("试听播放失败，请稍后重试");
            }
        }
    }
}
