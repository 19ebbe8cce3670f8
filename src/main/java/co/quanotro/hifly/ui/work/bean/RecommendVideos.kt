/*
 * Groups demo URLs, RecommendVideo lists, RecommendModel options and clip-length bounds into one
 * value; only demo_video_urls is required, and every other field may be null.
 */
package co.quanotro.hifly.ui.work.bean

data class RecommendVideos(
    val demo_video_urls: List<String>,
    val recommend_videos: List<RecommendVideo>?,
    val recommend_images: List<RecommendVideo>?,
    val credit_cost_per_sec: Int? = null,
    val models: List<RecommendModel>? = null,
    val fixed_video_size: FixedVideoSize? = null,
    val min_clip_duration_ms: Int? = null,
    val max_clip_duration_ms: Int? = null
)
