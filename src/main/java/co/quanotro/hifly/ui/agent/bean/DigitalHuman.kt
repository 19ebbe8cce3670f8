/*
 * Holds one digital human's video and size fields, all nullable with null defaults, plus a nested
 * Character type that DigitalHumanDetail also uses.
 */
package co.quanotro.hifly.ui.agent.bean

// 数字人
data class DigitalHuman(
    val id: Int? = null,
    val name: String? = null,
    val video_url: String? = null,
    val video_url_v2: String? = null,
    val video_width: Int? = null,
    val video_height: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val characters: List<Character>? = null
) {
    /**
     * One entry of characters; every field may be null.
     */
    data class Character(
        val identifier: String? = null,
        val name: String? = null,
        val display_url: String? = null
    )
}
