/*
 * Releases the MediaPlayer held in a MutableState when the owning disposable effect is disposed,
 * then clears the state to null. Variant 0 stops the player before releasing it; any other variant
 * releases it without stopping.
 */
package co.quanotro.hifly.ui.agent;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectResult;

public final class MediaPlayerDisposer implements DisposableEffectResult {
    public final int variant;
    public final MutableState playerState;

    public MediaPlayerDisposer(int i, MutableState playerState) {
        this.variant = i;
        this.playerState = playerState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                MutableState state = this.playerState;
                // Each step reads the state again and checks for null, so an empty state skips
                // both calls and only the null write runs.
                MediaPlayer mediaPlayer = (MediaPlayer) state.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                MediaPlayer mediaPlayer2 = (MediaPlayer) state.getValue();
                if (mediaPlayer2 != null) {
                    mediaPlayer2.release();
                }
                // Setting null afterwards keeps the released player from being read out of the
                // state again.
                state.setValue(null);
                return;
            }
            default: {
                MutableState state2 = this.playerState;
                MediaPlayer mediaPlayer3 = (MediaPlayer) state2.getValue();
                if (mediaPlayer3 != null) {
                    mediaPlayer3.release();
                }
                state2.setValue(null);
                return;
            }
        }
    }
}
