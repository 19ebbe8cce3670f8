/*
 * Describes one digital human group; only id is non-null.
 */
package co.quanotro.hifly.ui.assets.bean

data class DigitalHumanGroupItem(
    val cover_url: String? = null,
    val id: Long,
    val member_count: Long? = null,
    val title: String? = null,
)
