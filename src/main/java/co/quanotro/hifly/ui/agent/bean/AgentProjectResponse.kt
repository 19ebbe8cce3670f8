package co.quanotro.hifly.ui.agent.bean

/**
 * The editor's view of a project: the project with its spec, and where the editor last stood
 * (selected scene, segment, layer and text style). Either part may be absent.
 */
data class AgentProjectResponse(
    val project: ProjectDetail? = null,
    val timeline: ProjectTimeline? = null,
)

/** The editor's selection saved with a project; every id may be null. */
data class ProjectTimeline(
    val selected_scene_id: String? = null,
    val selected_segment_id: String? = null,
    val selected_layer_id: String? = null,
    val text_style: String? = null,
)

/** The answer to saving a whole project: success is true once the server kept it. */
data class ProjectUpdateResult(
    val success: Boolean? = null,
)
