/*
 * Describes one material item: id, type, url, size, code, title and duration.
 */
package co.quanotro.hifly.ui.agent.bean

/**
 * Nests ProjectMaterial and MaterialExtra; every field defaults to null.
 */
data class MaterialItem(
    val id: String? = null,
    val type: Int? = null,
    val url: String? = null,
    val oss_object: ProjectMaterial? = null,
    val width: Int? = null,
    val height: Int? = null,
    val code: String? = null,
    val extra: MaterialExtra? = null,
    val title: String? = null,
    val dur_msecs: Int? = null
)
