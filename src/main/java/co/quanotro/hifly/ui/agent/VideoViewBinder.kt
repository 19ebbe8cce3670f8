/*
 * Casts its single argument by kind. Kind 0 turns a Context into a new VideoView whose prepared
 * listener is a LoopingVideoPreparer wrapping that view. Any other kind reloads the path on an
 * existing VideoView, starts it and returns Unit.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.widget.VideoView

/**
 * VideoView 的构建器与更新器：kind 为 0 时按路径创建视图，否则重新设置路径并开始播放。
 */
class VideoViewBinder(
    val path: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val context = input as Context
                return VideoView(context).apply {
                    setVideoPath(path)
                    setOnPreparedListener(LoopingVideoPreparer(this))
                }
            }
            else -> {
                val videoView = input as VideoView
                videoView.setVideoPath(path)
                videoView.start()
                return Unit
            }
        }
    }
}
