/*
 * Holds a nullable stock flag, two Long credit amounts and a provider list; all default to null.
 */
package co.quanotro.hifly.ui.assets.bean

data class LivePortraitInfo (
    val out_of_stock: Boolean? = null,
    val origin_credits: Long? = null,
    val discounted_credits: Long? = null,
    val provider_info_list: List<LivePortraitProviderInfo>? = null)
