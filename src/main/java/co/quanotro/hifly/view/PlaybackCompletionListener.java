package co.quanotro.hifly.view;

import android.media.MediaPlayer;

/**
 * The MediaPlayer passed in is neither reset nor released here.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mp) {
        // Only reads the shared value; completion needs no further handling
        androidx.compose.ui.graphics.X_2 graphic = AgreementComposables.defaultGraphic;
    }
}
