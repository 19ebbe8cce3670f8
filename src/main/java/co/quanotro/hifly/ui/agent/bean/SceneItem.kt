package co.quanotro.hifly.ui.agent.bean

/** 分镜 */
data class SceneItem(
    val id: String,
    val segments: List<ProjectSegment>,
    val bgm: ProjectBgm? = null,
    val coverUrl: String? = null
)
