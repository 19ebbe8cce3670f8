/*
 * Prepared listener that starts playback as soon as the player is ready. It clears the title
 * state, copies the current source string into the subtitle state, starts the player and only then
 * sets the playing flag true.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import androidx.compose.runtime.MutableState;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
    public final MutableState titleState;
    public final MutableState sourceState;
    public final MutableState subtitleState;
    public final MutableState isPlayingState;

    public PlayerStartListener(MutableState titleState, MutableState sourceState, MutableState subtitleState, MutableState isPlayingState) {
        this.titleState = titleState;
        this.sourceState = sourceState;
        this.subtitleState = subtitleState;
        this.isPlayingState = isPlayingState;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.titleState.setValue("");
        // sourceState must hold a String or null; any other value throws ClassCastException here,
        // before start() runs.
        this.subtitleState.setValue((String) this.sourceState.getValue());
        mediaPlayer.start();
        this.isPlayingState.setValue(Boolean.TRUE);
    }
}
