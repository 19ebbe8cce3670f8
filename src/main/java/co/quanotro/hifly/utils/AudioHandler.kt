/*
 * Turns audio player and MP3 recorder messages into AudioController state on the looper's thread.
 * The kind set at construction picks the branch, so one handler serves one source, and a kind
 * other than 1 or 2 ignores every message. Player time work runs in coroutines on
 * Dispatchers.Default, each launched in a new scope of its own.
 */
package co.quanotro.hifly.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.czt.mp3recorder.MP3Recorder
import com.shuyu.waveview.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The main-thread handler that AudioController hands out: kind 1 gets the player's reports, kind 2
 * the recorder's errors.
 */
class AudioHandler(looper: Looper, private val kind: Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (kind) {
            1 -> when (msg.what) {
                AudioPlayer.HANDLER_CUR_TIME -> {
                    // msg.obj must hold an Int here; any other value throws ClassCastException on
                    // the handler's thread.
                    AudioController.position = msg.obj as Int
                    CoroutineScope(Dispatchers.Default).launch { LoadTimeTextLambda()() }
                }
                AudioPlayer.HANDLER_PREPARED -> {
                    AudioController.duration = msg.obj as Int
                    AudioController.setPlaying(true)
                    CoroutineScope(Dispatchers.Default).launch { timeTextUpdateJob() }
                }
                AudioPlayer.HANDLER_COMPLETE -> {
                    AudioController.setPlaying(false)
                    CoroutineScope(Dispatchers.Default).launch { PrepareTimeTextLambda()() }
                }
                AudioPlayer.HANDLER_ERROR -> stopPlaybackJob()
            }
            // Other recorder message codes are ignored.
            2 -> if (msg.what == MP3Recorder.ERROR_TYPE) {
                AudioController.recording = false
                AudioController.discardRecording()
            }
        }
    }
}
