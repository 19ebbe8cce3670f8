package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;

/**
 * Stops and then releases the held player. All three kinds do exactly the same thing.
 */
public final class MediaPlayerReleaser implements androidx.compose.runtime.P_2 {
    public final MediaPlayer player;
    public final int kind;

    public MediaPlayerReleaser(androidx.compose.runtime.Q_2 scope, MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void a() {
        switch(this.kind) {
            case 1: {
                MediaPlayer mediaPlayer = this.player;
                // Each call has its own try, so a stop that throws (for example
                // IllegalStateException on a player never prepared) still lets release run.
                // Neither error escapes a().
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }

                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }
            } break;
            default: {
                MediaPlayer mediaPlayer = this.player;
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }

                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }
            } break;
            case 0: {
                MediaPlayer mediaPlayer = this.player;
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }
                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    Y6.o_2.O(e);
                }
            } break;
        }
    }
}
