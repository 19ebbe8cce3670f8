/*
 * Wraps three actions selected by flag. Mode 0 stores a task's range-request support as 1 or 0,
 * mode 1 returns a layer whose video style has loop or mute set to enabled, and other modes run a
 * NoArgAction only when enabled is true.
 */
package app.download

import action.NoArgAction
import action.OneArgAction
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.agent.bean.ProjectVideo
import co.quanotro.hifly.ui.agent.bean.ProjectVideoStyle
import core.UnitValue
import sqlite.SqliteConnection

class LayerStyleUpdate(
    @JvmField val flag: Int,
    @JvmField val key: Any?,
    @JvmField val enabled: Boolean
) : OneArgAction {
    /**
     * Fixes flag to 1, the layer style mode.
     */
    constructor(key: String, enabled: Boolean) : this(1, key, enabled)

    override fun invoke(value: Any?): Any? {
        when (flag) {
            0 -> {
                val rangeFlag = if (enabled) 1 else 0
                val taskId = key as String
                val db = value as SqliteConnection
                val statement = db.prepare("UPDATE download_tasks SET supportsRangeRequests = ? WHERE id = ?")
                val rangeValue = rangeFlag.toLong()
                try {
                    statement.bindLong(1, rangeValue)
                    statement.bindText(2, taskId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return UnitValue
            }

            1 -> {
                val option = key as String?
                val layer = value as ProjectLayer
                // A missing video or style is replaced with a fresh instance, so the copy below
                // always has a style to change.
                val video = layer.video ?: ProjectVideo(layer.video?.material)
                val style = video.style ?: ProjectVideoStyle()

                // Any option other than loop or mute keeps the style as it is, yet a new layer is
                // still built and returned.
                val newStyle = when (option) {
                    "loop" -> style.copy(loop = enabled)
                    "mute" -> style.copy(mute = enabled)
                    else -> style
                }

                return layer.copy(
                    video = video.copy(style = newStyle)
                )
            }

            else -> {
                val action = key as NoArgAction
                if (enabled) {
                    action.invoke()
                }
                return UnitValue
            }
        }
    }
}
