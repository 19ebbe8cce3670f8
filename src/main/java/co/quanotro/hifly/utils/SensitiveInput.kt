package co.quanotro.hifly.utils

/**
 * 带标签的输入文本
 */
data class SensitiveInput(
    val label: String,
    val text: String?
)
