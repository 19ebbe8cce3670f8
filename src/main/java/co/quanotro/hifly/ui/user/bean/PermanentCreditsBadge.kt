/*
 * Describes a badge's text and optional colors: content defaults to empty, colors to null.
 */
package co.quanotro.hifly.ui.user.bean

data class PermanentCreditsBadge(
    val content: String = "",
    val content_color: String? = null,
    val background_color: String? = null
)
