/*
 * Holds a list of materials with a total count, defaulting to empty.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2MaterialList(
    val list: List<LiveV2Material> = emptyList(),
    val total: Long = 0,
)
