/*
 * Wraps a nullable list of decoration styles with a nullable total.
 */
package co.quanotro.hifly.ui.agent.bean

data class DecorationStyleListResponse(
    val list: List<DecorationStyleItem>? = null,
    val total: Long? = null,
)
