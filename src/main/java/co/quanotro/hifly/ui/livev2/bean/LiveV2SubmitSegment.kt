package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * 视频 V2 任务的字幕段。
 */
data class LiveV2SubmitSegment(
    val text: String,
    @SerializedName("start_msec") val startMsec: Long,
    @SerializedName("end_msec") val endMsec: Long,
    @SerializedName("segment_type") val segmentType: Int,
    val deleted: Boolean,
    val changed: Boolean
)
