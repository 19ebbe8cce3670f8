/*
 * Moves the membership tab to the commodity whose level matches a numeric level, resets the
 * commodity selection and passes the new commodity to the view model.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel

internal suspend fun UserViewModel.selectMembershipTabCoroutine(
    level: Int,
    viewModel: UserViewModel,
    tabsCommodity: State<List<Commodity>>,
    selectedIndex: MutableState<Int>,
    commodityIndex: MutableState<Int>,
) {
    // A level of zero or below, or a tab list that has not loaded yet, leaves everything
    // unchanged.
    if (level <= 0 || tabsCommodity.value.isEmpty()) return
    val target = MembershipLevel.fromLevel(level).description
    val index = tabsCommodity.value.indexOfFirst { it.level == target }
    // No change happens when no tab matches or the tab is already selected, so the commodity index
    // survives reselecting the current tab.
    if (index >= 0 && selectedIndex.value != index) {
        // 切换等级Tab时重置商品选中项
        commodityIndex.value = 0

        selectedIndex.value = index
        viewModel.setCommodity(tabsCommodity.value[index])
    }
}
