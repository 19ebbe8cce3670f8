package co.quanotro.hifly.ui.agent.bean

/**
 * 数字人物分组
 */
data class DigitalHumanGroup(
    val id: Int? = null,
    val title: String? = null,
    val cover_url: String? = null,
    val face_url: String? = null,
    val member_count: Int? = null,
    val bookmarked: Boolean? = null
)
