/*
 * Dispose handler for a MediaPlayer: dispose() stops the player and then releases it. The switch
 * on kind has three labels, but each branch runs the same two steps, so kind does not change the
 * outcome.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;

import kotlin.ResultKt;

public final class MediaPlayerReleaser implements androidx.compose.runtime.DisposableEffectResult {
    /**
     * dispose() releases this player, and after that it cannot be used again. No other code should
     * play it once the effect has been disposed.
     */
    public final MediaPlayer player;
    public final int kind;

    public MediaPlayerReleaser(androidx.compose.runtime.DisposableEffectScope scope, MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void dispose() {
        // Labels match by value, not by position. Kind 0 runs the last block even though default
        // is written above it, and a kind such as 5 runs default.
        switch(this.kind) {
            case 1: {
                MediaPlayer mediaPlayer = this.player;
                // Each call has its own try, so a stop that throws (for example
                // IllegalStateException on a player never prepared) still lets release run.
                // Neither error escapes dispose().
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    // createFailure only wraps e in a failure value, and that value is dropped
                    // here.
                    ResultKt.createFailure(e);
                }

                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    ResultKt.createFailure(e);
                }
            } break;
            default: {
                MediaPlayer mediaPlayer = this.player;
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    ResultKt.createFailure(e);
                }

                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    ResultKt.createFailure(e);
                }
            } break;
            case 0: {
                MediaPlayer mediaPlayer = this.player;
                try {
                    mediaPlayer.stop();
                } catch(Throwable e) {
                    ResultKt.createFailure(e);
                }
                try {
                    mediaPlayer.release();
                } catch(Throwable e) {
                    ResultKt.createFailure(e);
                }
            } break;
        }
    }
}
