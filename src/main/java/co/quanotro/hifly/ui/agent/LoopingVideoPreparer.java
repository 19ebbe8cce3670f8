/*
 * Starts a VideoView once its media player reports it is ready, after setting that player up for
 * playback.
 */
package co.quanotro.hifly.ui.agent;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class LoopingVideoPreparer implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public LoopingVideoPreparer(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Plays the preview muted and in a loop.
        mediaPlayer.setLooping(true);
        mediaPlayer.setVolume(0.0F, 0.0F);
        this.videoView.start();
    }
}
