package co.quanotro.hifly.ui.user

import androidx.compose.runtime.State
import co.quanotro.hifly.AppViewModel
import co.quanotro.hifly.ui.assets.SwipeRefreshAction
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

/**
 * Like UserLoginEffect, with one refresh action for the watermark's error and success. When logged
 * out it does nothing and leaves the watermark as it is.
 */
suspend fun UserRefreshEffect(
        swipeRefreshState: UltraSwipeRefreshState,
        appViewModel: AppViewModel,
        userViewModel: UserViewModel,
        isLoggedIn: State<Boolean>
    ) {
        if (isLoggedIn.value){
            swipeRefreshState.isRefreshing = true
            appViewModel.launchCollector()
            userViewModel.fetchWatermark(SwipeRefreshAction(swipeRefreshState, 6)) { SwipeRefreshAction(swipeRefreshState, 6).invoke() }
            userViewModel.refreshAssets()
        }
    }
