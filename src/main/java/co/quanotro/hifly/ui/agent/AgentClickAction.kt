/*
 * Bundles six click handlers in one callable; mode picks the branch, and the untyped fields are
 * cast there, so a mismatch between mode and argument types fails at click time. Some branches
 * write Compose state directly, such as scene id selection and preview playback. Others cast their
 * values and forward them to the callback held in target. The last branch asks WorkViewModel to
 * select a guide digital human.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.G0_2
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.SceneItem
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.bean.TtsVoiceItem
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman
import co.quanotro.hifly.ui.livev2.bean.LiveV2Material
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel

// Several click actions share this class; [mode] selects which one runs.
class AgentClickAction(
    val target: Any?,
    val holder: Any?,
    val source: Any?,
    val mode: Int
) : () -> Unit {

    /**
     * The second parameter becomes source and the third becomes holder, the reverse of the primary
     * constructor's order.
     */
    constructor(
        callback: Function<*>,
        source: Any?,
        holder: MutableState<*>,
        mode: Int
    ) : this(callback as Any?, holder, source, mode)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                (holder as MutableState<Any?>).value = null
                (source as MutableState<Any?>).value = (target as SceneItem).id
            }
            1 -> {
                val playingMaterialId = holder as MutableState<String?>
                val player = source as MutableState<MediaPlayer?>
                val item = target as MaterialItem
                // Prefers the stored object's URL and falls back to the item's own url; if both
                // are null, the tap does nothing.
                val url = item.oss_object?.url ?: item.url
                if (url != null) {
                    // Tapping the playing item stops it; any other item replaces the player.
                    if (playingMaterialId.value == item.id) {
                        player.value?.stop()
                        player.value?.release()
                        player.value = null
                        playingMaterialId.value = null
                    } else {
                        // Releasing the old player before creating the next keeps only one preview
                        // player in this state at a time.
                        player.value?.stop()
                        player.value?.release()
                        player.value = null
                        val mediaPlayer = MediaPlayer()
                        player.value = mediaPlayer
                        playingMaterialId.value = item.id
                        mediaPlayer.setOnCompletionListener(
                            MaterialPreviewCompletionListener(item, playingMaterialId, player)
                        )
                        mediaPlayer.setDataSource(url)
                        mediaPlayer.setOnPreparedListener(MaterialPreviewPreparedListener)
                        // Preparation runs asynchronously, so MaterialPreviewPreparedListener, not
                        // this click, is what reacts when the source is ready.
                        mediaPlayer.prepareAsync()
                    }
                }
            }
            2 -> {
                // The current boolean state goes in as the second argument, and the third is
                // always false from this branch.
                val value = (holder as MutableState<Boolean>).value
                (target as (MaterialItem, Boolean, Boolean) -> Unit)(source as MaterialItem, value, false)
            }
            3 -> {
                (target as (TtsVoiceItem, TtsVoiceGroup?) -> Unit)(
                    source as TtsVoiceItem,
                    (holder as MutableState<TtsVoiceGroup?>).value
                )
            }
            4 -> {
                (target as (String, String) -> Unit)((holder as LiveV2Material).id.toString(), source as String)
            }
            else -> {
                val id = (target as GuideDigitalHuman).id
                // A guide entry without an id is ignored; otherwise G0_2 is built from the
                // constant 1 and the context.
                if (id != null) {
                    (holder as WorkViewModel).selectDigitalHuman(id, G0_2(1, source as Context))
                }
            }
        }
    }
}
