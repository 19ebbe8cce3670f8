/*
 * Success callback for the permanent packages request: it sorts the packages by id, publishes them
 * to mutableHistory, picks the selected package in mutableCoupons, and passes a rebuilt
 * PermanentCreditsPackages to successCall.
 */
package co.quanotro.hifly.ui.user.viewmodel

import co.quanotro.hifly.base.data.BaseResponse
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import kotlinx.coroutines.CoroutineScope

internal class PermanentPackagesSuccessHandler(
    private val viewModel: UserViewModel,
    private val successCall: (PermanentCreditsPackages) -> Unit
) : suspend (CoroutineScope, BaseResponse<PermanentCreditsPackages>) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
        response: BaseResponse<PermanentCreditsPackages>
    ) {
        val permanentCreditsPackages = response.result ?: return
        // Because of this sort, firstOrNull below picks the lowest id; for example, ids 7, 3, 5
        // become 3, 5, 7, and 3 is selected when nothing matches.
        val list = permanentCreditsPackages.list
            .sortedWith(compareBy<PermanentCreditsPackageItem> { it.id })
        val coupons = viewModel.mutableCoupons
        val history = viewModel.mutableHistory
        history.value = list
        // Keep the previously selected package if it is still offered, else select the first one
        val currentCoupon = coupons.value
        val newCurrentCoupon = if (currentCoupon != null) {
            list.find { it.id == currentCoupon.id }
        } else {
            null
        } ?: list.firstOrNull()
        // An empty list sets mutableCoupons to null.
        coupons.value = newCurrentCoupon
        // successCall gets the sorted list, with total set to its size.
        val updatedPackages = permanentCreditsPackages.copy(list = list, total = list.size)
        successCall.invoke(updatedPackages)
    }
}
