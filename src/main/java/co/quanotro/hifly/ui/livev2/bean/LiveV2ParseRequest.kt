package co.quanotro.hifly.ui.livev2.bean

import H6.b_2

/**
 * videoOssKey has no default, so every request must be given one.
 */
data class LiveV2ParseRequest(
    @b_2("video_oss_key")
    val videoOssKey: String,
)
