/*
 * Pairs an optional Long group id with an optional title; both default to null.
 */
package co.quanotro.hifly.ui.assets.bean

data class DigitalHumanWithGroup  (
    val group_id: Long? = null,
    val new_group_title: String? = null
)
