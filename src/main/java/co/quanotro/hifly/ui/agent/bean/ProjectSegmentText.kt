/*
 * Holds a segment's text in plain and HTML form, with its voice and annotations.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectSegmentText(
    val source_text: String? = null,
    val source_html: String? = null,
    val tts_voice: ProjectTtsVoice? = null,
    val annotations: List<ProjectAnnotation>? = null
)
