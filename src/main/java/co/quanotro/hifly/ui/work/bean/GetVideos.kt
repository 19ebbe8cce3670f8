/*
 * Holds a list of video items with a separately stored total; the two default to an empty list and
 * zero.
 */
package co.quanotro.hifly.ui.work.bean

data class GetVideos(
    val list: List<GetVideosItem> = listOf(),
    val total: Int = 0
)
