/*
 * Clears the playing flag and shows a failure toast, then clears the URL and time text through
 * resetPlayer; it runs on the main thread.
 */
package co.quanotro.hifly.utils

import com.blankj.utilcode.util.ToastUtils

fun playbackFailedJob() {
    AudioController.setPlaying(false)
    ToastUtils.showShort("播放失败，请检查音频文件")
    AudioController.resetPlayer()
}
