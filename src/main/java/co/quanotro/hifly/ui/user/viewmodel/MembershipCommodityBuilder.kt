/*
 * Turns a membership response into the purchase options the view model shows. It filters the item
 * list, publishes the trimmed Membership to mutableMembership, and groups the remaining items into
 * one Commodity per displayed level in mutableAssets. It then selects the first commodity and runs
 * successCall last. A null result stops everything, including successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.Membership
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import kotlinx.coroutines.CoroutineScope

internal class MembershipCommodityBuilder(
    private val viewModel: UserViewModel,
    private val successCall: () -> Unit
) : suspend (CoroutineScope, BaseResponse<Membership>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<Membership>
    ) {
        val membership = response.result ?: return
        // Keep only regular (non-activity) monthly or yearly items of the known levels
        val filteredList = membership.list
            .filter { it.activity == null }
            .filter { it.units == 1 || it.units == 12 }
            .filter { it.level == 10 || it.level == 20 || it.level == 30 || it.level == 100 }
        // total is reset to the filtered size so it always matches list.
        val updatedMembership = membership.copy(list = filteredList, total = filteredList.size)
        viewModel.mutableMembership.value = updatedMembership
        // Maps level numbers to display names; the lookup below falls back to a fixed string when
        // a level has no entry.
        val levelNames = mapOf(
            MembershipLevel.MEMBERSHIP_LEVEL_UNDEFINED.level to MembershipLevel.MEMBERSHIP_LEVEL_UNDEFINED.description,
            MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.level to MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description,
            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.level to MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description,
            MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.level to MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description
        )
        // This order sets the order of commodities, so the beginner level, when it has items,
        // becomes commodities[0].
        val displayLevels = listOf(
            MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.level,
            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.level,
            MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.level
        )
        // One commodity per displayed level that still has items
        val commodities = mutableListOf<Commodity>()
        displayLevels.forEach { level ->
            val items = updatedMembership.list.filter { it.level == level && it.title != "3天基础" }
            if (items.isNotEmpty()) {
                // Each commodity carries the same free_credits value from the membership.
                commodities += Commodity(
                    updatedMembership.free_credits,
                    levelNames[level] ?: "未知等级",
                    items
                )
            }
        }
        viewModel.mutableAssets.value = commodities
        // With no commodities, setCommodity is not called, so the selection is not changed from
        // here.
        if (commodities.isNotEmpty()) {
            viewModel.setCommodity(commodities[0])
        }
        successCall.invoke()
    }
}
