package co.quanotro.hifly.ui.livev2.bean

/**
 * 装饰风格列表及总数
 */
data class LiveV2DecorationStyleList(
    val list: List<LiveV2DecorationStyle> = emptyList(),
    val total: Long = 0
)
