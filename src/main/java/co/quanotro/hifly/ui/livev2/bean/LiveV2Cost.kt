package co.quanotro.hifly.ui.livev2.bean

/**
 * 计费信息。
 *
 * @property durationSeconds 时长（秒）。
 * @property editedSentenceCount 修改的句子数。
 * @property totalCredits 合计积分。
 */
data class LiveV2Cost(
    val durationSeconds: Int,
    val editedSentenceCount: Int,
    val totalCredits: Int
)
