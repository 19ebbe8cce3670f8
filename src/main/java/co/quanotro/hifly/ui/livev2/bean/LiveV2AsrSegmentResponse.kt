package co.quanotro.hifly.ui.livev2.bean

import com.google.gson.annotations.SerializedName

/**
 * ASR 识别分片返回值, 包含识别结果
 *
 * @property type 分片类型
 * @property startMsec 识别分片起始时间(毫秒)
 * @property endMsec 识别分片结束时间(毫秒)
 * @property text 识别文字结果
 */
data class LiveV2AsrSegmentResponse(
    val type: Int = 0,
    @SerializedName("start_msec") val startMsec: Long = 0,
    @SerializedName("end_msec") val endMsec: Long = 0,
    val text: String = ""
)
