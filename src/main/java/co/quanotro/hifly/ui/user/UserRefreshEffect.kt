package co.quanotro.hifly.ui.user

import androidx.compose.runtime.State
import co.quanotro.hifly.AppViewModel
import co.quanotro.hifly.ui.assets.SwipeRefreshAction
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState

/**
 * Like UserLoginEffect but with default watermark handling. When logged out it does nothing and
 * leaves the watermark as it is.
 */
suspend fun UserRefreshEffect(
        swipeRefreshState: UltraSwipeRefreshState,
        appViewModel: AppViewModel,
        userViewModel: UserViewModel,
        isLoggedIn: State<Boolean>
    ) {
        if (isLoggedIn.value){
            swipeRefreshState.k(true)
            appViewModel.launchCollector()
            userViewModel.fetchWatermarkDefault(SwipeRefreshAction(swipeRefreshState, 6))
            userViewModel.refreshAssets()
        }
    }
