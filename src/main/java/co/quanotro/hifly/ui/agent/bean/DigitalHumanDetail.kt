package co.quanotro.hifly.ui.agent.bean

// 数字人详情
data class DigitalHumanDetail(
    val id: Int? = null,
    val group_id: Int? = null,
    val source_type: Int? = null,
    val title: String? = null,
    val name: String? = null,
    val video_url: String? = null,
    val video_url_v2: String? = null,
    val status: Int? = null,
    val group_title: String? = null,
    val group_cover_url: String? = null,
    val video_width: Int? = null,
    val video_height: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val characters: List<DigitalHuman.Character>? = null,
)
