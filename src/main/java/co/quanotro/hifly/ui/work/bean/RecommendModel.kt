/*
 * Immutable holder in which only type is required; every other field is nullable and defaults to
 * null when omitted.
 */
package co.quanotro.hifly.ui.work.bean

data class RecommendModel(
    val type: Int,
    val title: String? = null,
    val description: String? = null,
    val credit_cost_per_sec: Int? = null,
    val credit_cost: Int? = null,
    val provider: Int? = null
)
