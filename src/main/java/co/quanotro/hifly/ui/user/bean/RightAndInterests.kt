/*
 * Holds a title, content, an icon string and an Int iconLocal, none of which has a default.
 */
package co.quanotro.hifly.ui.user.bean

data class RightAndInterests(
    val content: String,
    val icon: String,
    val iconLocal: Int,
    val title: String
)
