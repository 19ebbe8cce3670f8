package co.quanotro.hifly.ui.agent.bean

/**
 * 素材附加信息
 */
data class MaterialExtra(
    val text_style: String? = null,
    val type: Int? = null
)
