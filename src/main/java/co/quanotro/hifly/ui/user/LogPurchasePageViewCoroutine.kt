/*
 * Records a purchase-page view event tagged with its entry source, then asks the passed view model
 * to load membership packages.
 */
package co.quanotro.hifly.ui.user

import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.utils.Analytics

private suspend fun UserViewModel.logPurchasePageViewCoroutine(entrySource: String, viewModel: UserViewModel) {
    Analytics.trackEvent(
        "member_page_view", mapOf(
            "page_route" to "PurchasePage",
            "entry_source" to entrySource
        )
    )

    viewModel.getMembershipPackages()
}
