/*
 * Starts playback on any MediaPlayer as soon as it reports prepared, through one shared singleton.
 */
package co.quanotro.hifly.ui.agent;

import android.media.MediaPlayer;

public final class AutoPlayListener implements MediaPlayer.OnPreparedListener {
   public static final AutoPlayListener INSTANCE = new AutoPlayListener();

   @Override
   public final void onPrepared(MediaPlayer it) {
      it.start();
   }
}
