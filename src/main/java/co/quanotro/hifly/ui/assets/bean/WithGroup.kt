/*
 * Request fragment naming either an existing group id or a new group title.
 */
package co.quanotro.hifly.ui.assets.bean

data class WithGroup(
    val group_id: Int? = null,
    val new_group_title: String? = null
)
