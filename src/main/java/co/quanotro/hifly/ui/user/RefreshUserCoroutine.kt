/*
 * Reloads the first credits page, page 0, through the view model.
 */
package co.quanotro.hifly.ui.user

import co.quanotro.hifly.ui.user.viewmodel.UserViewModel

/**
 * 刷新用户数据
 */
suspend fun refreshUserCoroutine(viewModel: UserViewModel) {
    viewModel.loadCreditsPage(0)
}
