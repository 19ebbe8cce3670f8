/*
 * One prepared listener that serves four callers, chosen by the int stored with its target object.
 * Case 0 sets the q0_2 target's value to true. Cases 1 and 2 hand the target and the prepared
 * player to static methods of PreviewVideoActivity and SoundRecordingFragment. Any other value
 * connects a MatisseVideoViewActivity's MediaController to its video. The target must have the
 * type its branch casts to, or onPrepared throws ClassCastException.
 */
package co.quanotro.hifly.ui.livev2;

import android.media.MediaPlayer;
import android.widget.MediaController;
import androidx.compose.runtime.q0_2;
import core.StateHolder;

import com.priromex.multimedia.camera.ui.preview.video.PreviewVideoActivity;
import com.priromex.multimedia.recorder.SoundRecordingFragment;

import github.leavesczy.matisse.internal.MatisseVideoViewActivity;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int dedupeId;
    public final Object updates;

    public MediaPreparedListener(int i, Object obj) {
        this.dedupeId = i;
        this.updates = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.dedupeId) {
            case 0:
                ((q0_2) this.updates).setValue(Boolean.TRUE);
                return;
            case 1:
                PreviewVideoActivity.i((PreviewVideoActivity) this.updates, mediaPlayer);
                return;
            case 2:
                // Here the stored object is itself a MediaPlayer, passed together with the player
                // that just became prepared.
                SoundRecordingFragment.a((MediaPlayer) this.updates, mediaPlayer);
                return;
            default:
                MatisseVideoViewActivity matisseVideoViewActivity = (MatisseVideoViewActivity) this.updates;
                int i = MatisseVideoViewActivity.$stable;
                // The controller is read from the StateHolder on each use. It is anchored to f()
                // and given f() as its player before f() receives it through setMediaController,
                // so f() serves as anchor view, player control and owner of the controller.
                StateHolder stateHolder = (StateHolder) matisseVideoViewActivity.c;
                ((MediaController) stateHolder.getValue()).setAnchorView(matisseVideoViewActivity.f());
                ((MediaController) stateHolder.getValue()).setMediaPlayer(matisseVideoViewActivity.f());
                matisseVideoViewActivity.f().setMediaController((MediaController) stateHolder.getValue());
                return;
        }
    }
}
