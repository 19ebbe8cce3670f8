/*
 * Immutable pair of font and border color strings for subtitles.
 */
package co.quanotro.hifly.ui.agent

data class SubtitleStyle(
    val fontColor: String,
    val borderColor: String
)
