/*
 * Refreshes the user info, then requests the permanent credits packages.
 */
package co.quanotro.hifly.ui.user

import co.quanotro.hifly.ui.user.viewmodel.UserViewModel

internal suspend fun UserViewModel.initPurchaseViewModelCoroutine() {
    refreshUserInfo()
    getPermanentCreditsPackages()
}
