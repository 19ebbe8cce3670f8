/*
 * Wraps a list of groups with an optional total count.
 */
package co.quanotro.hifly.ui.assets.bean

data class DigitalHumanGroups(
    val list: List<DigitalHumanGroupItem>,
    val total: Long? = null,
)
