package co.quanotro.hifly.ui.agent.bean

/**
 * list defaults to null rather than an empty list, so callers must null-check it before iterating.
 * isEnd is true when no later page follows.
 */
data class ProjectListResponse(
    val list: List<ProjectDetail>? = null,
    val isEnd: Boolean = false,
)
