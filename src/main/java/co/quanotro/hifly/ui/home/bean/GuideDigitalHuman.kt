/*
 * Holds an optional id and video URL, both defaulting to null so either can be omitted.
 */
package co.quanotro.hifly.ui.home.bean

data class GuideDigitalHuman(
    val id: Long? = null,
    val video_url: String? = null,
)
