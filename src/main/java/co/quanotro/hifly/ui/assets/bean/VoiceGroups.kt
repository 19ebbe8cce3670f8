/*
 * Holds a list of voice group items along with a total count.
 */
package co.quanotro.hifly.ui.assets.bean

data class VoiceGroups(
    val list: List<VoiceGroupsItem>,
    val total: Int
)
