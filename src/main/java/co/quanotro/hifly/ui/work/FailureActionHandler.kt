/*
 * Handles a tap on one of the generation-failure actions. Each call first sets loading to true and
 * clears the selected item. It then logs a "generate_fail_action_click" analytics event carrying
 * the action's analytics name. Finally it branches on the action: it opens the recharge or
 * purchase page, retries generation with the captured screen state, or selects tab 1 and navigates
 * to main.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics

class FailureActionHandler(
    val navController: NavHostController,
    val loading: MutableState<Boolean>,
    val selectedItem: MutableState<Any?>,
    val isLoggedIn: Boolean,
    val viewModel: WorkViewModel2,
    val editMode: MutableState<Boolean>,
    val mine: MutableState<Boolean>,
    val scrollIndex: MutableFloatState,
    val pageIndex: MutableFloatState,
    val tabState: MutableIntState,
    val page: MutableState<Int>,
    val result: MutableState<String>,
    val templates: MutableState<List<Any?>>,
    val lastAction: MutableState<Any?>
) : (WorkActionType) -> Unit {
    override fun invoke(action: WorkActionType) {
        loading.value = true
        selectedItem.value = null
        Analytics.trackEvent("generate_fail_action_click", mapOf("action_type" to action.analyticsName))
        // The branch is chosen by enum position, so reordering or inserting WorkActionType
        // constants changes which branch runs. Ordinals 2, 3 and 6 do nothing beyond the shared
        // setup above.
        when (action.ordinal) {
            0 -> {
                this.navController.navigate("PointRechargePage")
            }

            1 -> {
                this.navController.navigate(PageRoutes.purchaseRoute(0))
            }

            4 -> {
                retryGenerate(
                    this.isLoggedIn,
                    this.viewModel,
                    this.editMode,
                    this.mine,
                    this.scrollIndex,
                    this.pageIndex,
                    this.tabState,
                    this.page,
                    this.result,
                    this.selectedItem,
                    this.templates,
                    this.lastAction
                )
            }

            5 -> {
                App.appViewModel.selectTab(1)
                this.navController.navigate("main", NavigationActionLambda(17))
            }

            2, 3, 6 -> {
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
