/*
 * Pairs start_ms and end_ms, passed together as the clipping of a clone request.
 */
package co.quanotro.hifly.ui.work.bean

data class VideoCloneClipping(
    val start_ms: Int,
    val end_ms: Int
)
