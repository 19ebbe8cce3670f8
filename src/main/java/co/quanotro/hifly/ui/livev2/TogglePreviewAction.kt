/*
 * Drives the preview button through its states. It ignores taps while loading and requests a
 * preview when none exists. Otherwise it pauses, starts or defers playback using the shared flags.
 */
package co.quanotro.hifly.ui.livev2

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.ToastUtils

/** 试听按钮的统一处理。 */
internal fun togglePreview(
                           loading: Boolean,
                           previewUrl: String,
                           onCreatePreview: () -> Unit,
                           player: MediaPlayer,
                           playing: MutableState<Boolean>,
                           playOnPrepared: MutableState<Boolean>,
                           prepared: MutableState<Boolean>,
) {
    if (loading) return
    val url = previewUrl
    if (url.isBlank()) {
        onCreatePreview()
        return
    }
    if (playing.value) {
        player.pause()
        playing.value = false
        // Clearing playOnPrepared stops a pending prepare from starting playback after the user
        // paused.
        playOnPrepared.value = false
    } else if (prepared.value) {
        // start() throws if the player is in an invalid state; the failure resets playing and
        // shows a toast.
        runCatching {
            player.start()
            playing.value = true
        }
            .onFailure {
                playing.value = false
                ToastUtils.showShort("试听播放失败，请稍后重试")
            }
    } else {
        // The player is not yet prepared, so only the request is recorded here and nothing starts.
        playOnPrepared.value = true
    }
}
