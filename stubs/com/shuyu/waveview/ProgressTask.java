// Stand-in for the progress timer task of WaveView's AudioPlayer (com.shuyu:waveview), which the
// player schedules every 10 ms: kind 1 (the one built) sends the player's position while it plays.
package com.shuyu.waveview;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {
    private final int kind;
    private final AudioPlayer player;

    public ProgressTask(int kind, AudioPlayer player) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                android.media.MediaPlayer mediaPlayer = player.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    player.send(AudioPlayer.HANDLER_CUR_TIME, mediaPlayer.getCurrentPosition());
                }
                break;
        }
    }
}
