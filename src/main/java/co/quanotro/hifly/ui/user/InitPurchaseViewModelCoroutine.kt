package co.quanotro.hifly.ui.user

import co.quanotro.hifly.ui.agent.AgentLambdaDispatcher
import co.quanotro.hifly.ui.user.viewmodel.PermanentPackagesLoader
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModelAction

/**
 * Calls refreshUserInfo, then queues the permanent packages load task.
 */
private suspend fun UserViewModel.initPurchaseViewModelCoroutine() {
    refreshUserInfo()
    launchTask(PermanentPackagesLoader(this, UserViewModelAction(5), AgentLambdaDispatcher(29), null))
}
