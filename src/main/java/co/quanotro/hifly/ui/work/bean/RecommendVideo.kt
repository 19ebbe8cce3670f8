/*
 * Holds three required strings plus two optional durations that default to null.
 */
package co.quanotro.hifly.ui.work.bean

data class RecommendVideo(
    val oss_key: String,
    val url: String,
    val imageUrl: String,
    val duration: Double? = null,
    val duration_ms: Long? = null
)
