/*
 * Packs four click handlers into one callable whose untyped fields are cast inside invoke
 * according to mode. Callers must therefore pass values whose runtime types match the chosen
 * branch, or the click throws ClassCastException. Mode 0 clears a state and opens the scene editor
 * route. Mode 1 looks up a stored index pair and hands it to a callback. Mode 2 toggles audio
 * preview through a MediaPlayer kept in Compose state, and any other mode selects a digital human,
 * copies its title and raises a flag.
 */
package co.quanotro.hifly.ui.agent

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.SceneItem
import co.quanotro.hifly.ui.assets.bean.DigitalHumanItem
import androidx.navigation.NavHostController

// Several click actions share this class; [mode] selects which one runs.
class AgentActionLambda(
    val target: Any?,
    val source: Any?,
    val extra: Any?,
    val holder: Any?,
    val mode: Int
) : () -> Unit {

    /**
     * Reorders its arguments: the second parameter becomes holder and the third becomes source, so
     * positional order differs from the primary constructor.
     */
    constructor(
        target: Any?,
        holder: MutableState<*>,
        source: MutableState<*>,
        extra: MutableState<*>,
        mode: Int
    ) : this(target, source as Any?, extra as Any?, holder as Any?, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (holder as MutableState<Any?>).value = null
                // Clears holder first, then navigates target to "SceneEditPage/<scene id>/<extra>".
                (target as NavHostController).navigate("SceneEditPage/" + (source as SceneItem).id + "/" + (extra as String))
            }
            1 -> {
                // A null index and a missing map entry both give null for first and second, and
                // the callback still runs with those nulls.
                val index = target as Int?
                val pair = if (index != null) {
                    (source as SnapshotStateMap<Int, Pair<Int, Int>>)[index]
                } else {
                    null
                }
                val first = pair?.first
                val second = pair?.second
                (extra as (DigitalHuman, Int?, Int?) -> Unit)(holder as DigitalHuman, first, second)
            }
            2 -> {
                // The equality test reads currentId while this branch writes playingId; both
                // states, with the player, are handed to the completion listener.
                val currentId = source as MutableState<String?>
                val playingId = extra as MutableState<String?>
                val player = holder as MutableState<MediaPlayer?>
                val item = target as MaterialItem
                val url = item.oss_object?.url
                // An item without a URL does nothing, neither stopping current playback nor
                // changing any state.
                if (url != null) {
                    // Tapping the playing item stops it; any other item replaces the player.
                    if (currentId.value == item.id) {
                        player.value?.stop()
                        player.value?.release()
                        player.value = null
                        playingId.value = null
                    } else {
                        // Any earlier player is stopped and released before a new one is built, so
                        // this state holds at most one preview player.
                        player.value?.stop()
                        player.value?.release()
                        player.value = null
                        val mediaPlayer = MediaPlayer()
                        player.value = mediaPlayer
                        playingId.value = item.id
                        mediaPlayer.setOnCompletionListener(
                            PlaybackCompleteListener(item, player, currentId, playingId)
                        )
                        mediaPlayer.setDataSource(url)
                        mediaPlayer.setOnPreparedListener(StartOnPreparedListener.INSTANCE)
                        // prepareAsync returns at once, so playback begins later from
                        // StartOnPreparedListener when the source is ready, not inside this click.
                        mediaPlayer.prepareAsync()
                    }
                }
            }
            else -> {
                val selected = holder as MutableState<DigitalHumanItem?>
                val item = target as DigitalHumanItem
                // Example: an item whose title is null sets the text state to an empty string, and
                // the flag becomes true.
                selected.value = item
                (source as MutableState<String>).value = item.title ?: ""
                (extra as MutableState<Boolean>).value = true
            }
        }
    }
}
