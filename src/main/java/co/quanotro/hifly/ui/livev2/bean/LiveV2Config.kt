package co.quanotro.hifly.ui.livev2.bean

import H6.b_2

/**
 * livev2 配置。
 *
 * @property creditCostPerSecond 每秒积分消耗。
 * @property creditCostPerTextChange 每次文案修改的积分消耗。
 * @property demoVideoUrls Demo 视频链接。
 * @property recommendVideos 推荐视频列表。
 */
data class LiveV2Config(
    @b_2("credit_cost_per_second") val creditCostPerSecond: Int = 0,
    @b_2("credit_cost_per_text_change") val creditCostPerTextChange: Int = 0,
    @b_2("demo_video_urls") val demoVideoUrls: List<String> = emptyList(),
    @b_2("recommend_videos") val recommendVideos: List<LiveV2RecommendVideo> = emptyList()
)
