package co.quanotro.hifly.ui.work.api

/**
 * 创建封面请求。
 */
data class CreateCoverRequest(
    val avatar_oss_key: String,
    val content: String,
    val canvas_preset: String,
    val template: String,
    val slots: List<CoverSlot> = emptyList(),
    val di: String = "",
    val process_type: Int? = null
)
