package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * livev2 配置。
 *
 * @property creditCostPerSecond 每秒积分消耗。
 * @property creditCostPerTextChange 每次文案修改的积分消耗。
 * @property demoVideoUrls Demo 视频链接。
 * @property recommendVideos 推荐视频列表。
 */
data class LiveV2Config(
    @SerializedName("credit_cost_per_second") val creditCostPerSecond: Int = 0,
    @SerializedName("credit_cost_per_text_change") val creditCostPerTextChange: Int = 0,
    @SerializedName("demo_video_urls") val demoVideoUrls: List<String> = emptyList(),
    @SerializedName("recommend_videos") val recommendVideos: List<LiveV2RecommendVideo> = emptyList()
)
