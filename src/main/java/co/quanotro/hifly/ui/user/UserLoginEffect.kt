/*
 * When the user is logged in, it turns on the refresh indicator, starts the app collector and the
 * watermark fetch with swipe-refresh actions, and reloads assets. When the user is logged out, it
 * clears the stored watermark instead.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.State
import co.quanotro.hifly.AppViewModel
import co.quanotro.hifly.ui.assets.SwipeRefreshAction
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun UserLoginEffect(
    swipeRefreshState: UltraSwipeRefreshState,
    appViewModel: AppViewModel,
    userViewModel: UserViewModel,
    isLoggedIn: State<Boolean>
) {
    if (isLoggedIn.value){
        swipeRefreshState.isRefreshing = true
        appViewModel.launchCollector(SwipeRefreshAction(swipeRefreshState, 3))
        userViewModel.fetchWatermark(SwipeRefreshAction(swipeRefreshState, 4)) { SwipeRefreshAction(swipeRefreshState, 5).invoke() }
        userViewModel.refreshAssets()
    }else{
        // A logged-out user keeps no watermark value.
        userViewModel.mutableWatermark.value = null
    }
}
