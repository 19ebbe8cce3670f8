/*
 * When playback ends, releases the player and clears the shared playing id and current player only
 * while they still point at this material and this player, so a newer playback is left untouched.
 */
package co.quanotro.hifly.ui.agent

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem

class MaterialPlaybackCompletionListener(
    val material: MaterialItem,
    val playingId: MutableState<String?>,
    val currentPlayer: MutableState<MediaPlayer?>
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) {
        if (playingId.value == material.id) {
            playingId.value = null
        }
        player.release()
        if (currentPlayer.value === player) {
            currentPlayer.value = null
        }
    }
}
