/*
 * Starts playback of the captured VideoView when onPrepared is called. Both the 0 case and the
 * default call videoView.start(), so the branch value does not change behavior.
 */
package co.quanotro.hifly.ui.assets;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoStartListener implements MediaPlayer.OnPreparedListener {

    public final int branch;
    public final VideoView videoView;

    public VideoStartListener(VideoView videoView, int branch) {
        this.videoView = videoView;
        this.branch = branch;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (branch) {
            case 0:
                videoView.start();
                break;
            default:
                videoView.start();
                break;
        }
    }
}
