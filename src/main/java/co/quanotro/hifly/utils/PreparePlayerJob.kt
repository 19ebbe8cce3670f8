/*
 * Prepares the shared MediaPlayer for the current URL and starts a progress timer; playAudioJob
 * calls it on the main thread. prepareAsync returns at once, and the later steps fall to the
 * AudioPlayer listeners set up in AudioController's init.
 */
package co.quanotro.hifly.utils

import android.media.AudioManager
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import com.shuyu.waveview.ProgressTask
import timber.log.Timber

fun preparePlayerJob() {
    // Becomes 100 after setup and -1 after a caught exception; it is used only in the log line.
    var logResult = -1
    val player = AudioController.player
    val url = AudioController.mediaUrlState.value
    try {
        // MODE_NORMAL(0) 普通模式 :提供正常的音频播放系统。
        // MODE_RINGTONE(1) 铃声模式 :优先级高于普通模式，适用于来电或通知声音。
        // MODE_IN_CALL(2) 通话模式 :用于执行电话呼叫
        // MODE_IN_COMMUNICATION(3) 通信模式 :用于VoIP（互联网）电话呼叫。
        player.audioManager!!.mode = AudioManager.MODE_NORMAL
        // 播放器重置
        player.mediaPlayer!!.reset()
        // 设置数据源
        player.mediaPlayer!!.setDataSource(url)
        // 音频文件预加载到缓存
        player.mediaPlayer!!.prepareAsync()

        // ProgressTask runs immediately and then every 10 ms on the Timer's own background thread.
        player.timer = Timer().also {
            val timerTask: TimerTask = ProgressTask(1, player)
            it.schedule(timerTask, 0, 10)
        }
        logResult = 100
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        logResult = -1
    } catch (e: SecurityException) {
        e.printStackTrace()
        logResult = -1
    }catch (e: IllegalStateException){
        e.printStackTrace()
        logResult = -1
    }catch (e: IOException){
        e.printStackTrace()
        logResult = -1
    }
    Timber.tag("Audio").d("playUrl result=$logResult url=${AudioController.mediaUrlState.value}")
}
