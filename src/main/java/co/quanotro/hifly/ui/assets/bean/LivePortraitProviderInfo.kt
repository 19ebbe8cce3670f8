/*
 * Per-provider counterpart of LivePortraitInfo: a required Int provider, with every other field
 * nullable.
 */
package co.quanotro.hifly.ui.assets.bean

data class LivePortraitProviderInfo(
    val provider: Int,
    val out_of_stock: Boolean? = null,
    val origin_credits: Long? = null,
    val discounted_credits: Long? = null,
    val title: String? = null)
