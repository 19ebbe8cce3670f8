/*
 * Pairs an id with a group; nested Response holds a nullable list.
 */
package co.quanotro.hifly.ui.agent.bean

data class BookmarkedDigitalHumanGroupItem(
    val id: Int? = null,
    val group: DigitalHumanGroup? = null
) {
    data class Response(
        val list: List<BookmarkedDigitalHumanGroupItem>? = null,
    )
}
