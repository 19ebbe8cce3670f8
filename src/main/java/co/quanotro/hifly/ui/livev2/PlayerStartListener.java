package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.q0_2;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    public final q0_2 titleState;
    public final q0_2 sourceState;
    public final q0_2 subtitleState;
    public final q0_2 isPlayingState;

    public PlayerStartListener(q0_2 titleState, q0_2 sourceState, q0_2 subtitleState, q0_2 isPlayingState) {
        this.titleState = titleState;
        this.sourceState = sourceState;
        this.subtitleState = subtitleState;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Order matters: title is cleared, the subtitle takes the source, and only then does
        // playback start and isPlayingState become TRUE.
        this.titleState.setValue("");
        // sourceState must hold a String or null, or this cast throws.
        this.subtitleState.setValue((String) this.sourceState.getValue());
        mediaPlayer.start();
        this.isPlayingState.setValue(Boolean.TRUE);
    }
}
