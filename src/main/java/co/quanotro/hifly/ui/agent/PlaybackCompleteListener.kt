package co.quanotro.hifly.ui.agent

import android.media.MediaPlayer
import co.quanotro.hifly.ui.agent.bean.MaterialItem

class PlaybackCompleteListener(
    @JvmField val material: MaterialItem,
    @JvmField val playerState: androidx.compose.runtime.MutableState<MediaPlayer?>,
    @JvmField val playingIdState: androidx.compose.runtime.MutableState<String?>,
    @JvmField val playingState: androidx.compose.runtime.MutableState<String?>
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // The playing id is cleared only while this material is still the one marked as
        // playing.
        if (playingIdState.value == material.id) playingState.value = null
        mp.release()
        // This is an identity check, so a newer player stored in the meantime is left untouched.
        // mp is already released at this point.
        if (playerState.value === mp) playerState.value = null
    }
}
