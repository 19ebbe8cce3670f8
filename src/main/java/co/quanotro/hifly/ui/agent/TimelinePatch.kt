/*
 * Immutable labeled, typed range given by startIndex and length, with optional ids.
 */
package co.quanotro.hifly.ui.agent

data class TimelinePatch(
    val label: String,
    val type: String,
    val startIndex: Int,
    val length: Int,
    val annotationId: String?,
    val patchId: String?
)
