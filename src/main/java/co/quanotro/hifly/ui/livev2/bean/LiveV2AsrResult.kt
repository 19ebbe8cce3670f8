package co.quanotro.hifly.ui.livev2.bean

/**
 * 一次 ASR 识别的结果。
 *
 * @property status 识别状态。
 * @property segments 识别结果(分片)。
 */
data class LiveV2AsrResult(
    val status: Int = 0,
    val segments: List<LiveV2AsrSegmentResponse> = emptyList()
)
