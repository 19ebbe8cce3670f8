/*
 * Builds the user screen. It collects app-level and page-level state, starts loads when the page
 * is entered and whenever the login state changes, and passes everything to UserScreenContent
 * inside a Scaffold with a fixed title bar. The dialog flags are remembered here, so they survive
 * recomposition. UserScreenContent reads and writes them to open and close each dialog.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.lifecycle.viewmodel.compose.viewModel
import co.quanotro.hifly.App
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import androidx.navigation.NavHostController
import androidx.fragment.app.FragmentActivity
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState

/**
 * 用户页面主组件
 * 
 * @param navHostController 导航控制器
 * @param viewModel 用户页面ViewModel
 */
@Composable
fun UserPage(navHostController: NavHostController, viewModel: UserViewModel = viewModel()) {
    // The context is read once per composition. It serves both as a Context for the content and,
    // cast below, as its activity.
    val context = LocalContext.current                                                         // 获取当前上下文
    // This cast throws ClassCastException unless the page is hosted by a FragmentActivity.
    val activity = context as FragmentActivity                                                 // 获取Activity上下文
    val appViewModel = App.appViewModel                                                        // 获取应用级ViewModel
    // Reading the flows as Compose State makes the page recompose when they change. notifyValue is
    // also passed on as autoRefreshWatermark.
    val agreeValue = appViewModel.agreedFlow.collectAsState()                                  // 使用 collectAsState() 来获取数据流的最新值
    val notifyValue = appViewModel.notifyFlow.collectAsState()
    // These flags start false, and UserScreenContent flips them to show or hide its checkbox and
    // dialogs.
    val agreeChecked = remember { mutableStateOf(false) }
    val showAIModelWatermark = remember { mutableStateOf(false) }
    val showAIModelNoWatermark = remember { mutableStateOf(false) }
    val showUserData = remember { mutableStateOf("YOUR_TOKEN_HERE") }
    val userInfo = viewModel.userInfo.collectAsState()
    val creditsInfo = viewModel.creditsInfo.collectAsState()
    // The effects and the content share this one state, so a refresh started by any of them shows
    // on the same indicator.
    val swipeRefreshState = rememberUltraSwipeRefreshState()                                   // 下拉刷新状态
    // The scope belongs to this composition, so coroutines launched with it are cancelled when the
    // page leaves.
    val scope = rememberCoroutineScope()                                                       // 协程作用域
    val showDialog = remember { mutableStateOf(false) }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val showPrivacyDialog = remember { mutableStateOf(false) }
    val showUnsubscribeResultDialog = remember { mutableStateOf(false) }
    val shareTitle = stringResource(StringResourceIds.share)
    val shareMessage = stringResource(StringResourceIds.share_message)
    val permissions = remember { mutableStateOf(listOf("android.permission.WRITE_EXTERNAL_STORAGE")) }
    // The login state that login and logout write (AppViewModel.setIsLogin).
    val isLogin = appViewModel.isLogin().collectAsState()

    /**
     * 首次进入页面时根据通知状态刷新数据
     */
    LaunchedEffect(Unit) {
        // With Unit as the key, this check runs only once, when the page enters composition. A
        // later change of notifyFlow does not run it again. The loads need a session.
        if (notifyValue.value && isLogin.value) {                                              // 检查通知状态
            // The indicator is turned on before the loads start; UserLoginEffect below clears it.
            swipeRefreshState.isRefreshing = true
            // The account info and the first credits page are requested one after the other,
            // without waiting between them.
            appViewModel.refreshUserInfo()
            // This is the same page 0 that refreshUserCoroutine asks for. loadMoreCoroutine later
            // asks for page + 1 and appends it.
            viewModel.loadCreditsPage(0)                                                      // 加载第一页
        }
    }

    /**
     * 登录状态变化时加载账号、积分与水印（登出时清空水印）
     */
    LaunchedEffect(isLogin.value) {
        // Keyed on isLogin.value, this effect runs on entry alongside the one above, and it is
        // cancelled and restarted on every login and logout.
        UserLoginEffect(swipeRefreshState, appViewModel, viewModel, isLogin)
    }

    /**
     * Scaffold 主要作用是实现一个页面的基本布局结构：
     * 1. topBar ：页面顶部区域，比如标题栏、返回按钮等。
     * 2. bottomBar ：页面底部区域，比如导航栏、操作按钮等。
     * 3. content ：页面主体内容，显示你页面的核心信息。
     * 4. floatingActionButton ：右下角的浮动按钮。

     * paddingValues ：由 Scaffold 传递的内边距，用于保证内容不会被 topBar 或 bottomBar 遮挡。
     */
    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = ComposableSingletonsUserPage.titleBarLambda
    ) { paddingValues ->
        UserScreenContent(
            paddingValues = paddingValues,
            swipeRefreshState = swipeRefreshState,
            scope = scope,
            isLoggedIn = isLogin,
            appViewModel = appViewModel,
            userViewModel = viewModel,
            navigator = navHostController,
            context = context,
            activity = activity,
            agreementChecked = agreeChecked,
            userInfo = userInfo,
            autoRefreshWatermark = notifyValue,
            showWatermarkInfoDialog = showAIModelWatermark,
            showWatermarkDisabledDialog = showAIModelNoWatermark,
            showCustomerServiceDialog = showDialog,
            showLogoutDialog = showConfirmDialog,
            showUnsubscribeDialog = showPrivacyDialog,
            showUnsubscribeResultDialog = showUnsubscribeResultDialog,
            hasPermanentDeviceId = permissions,
        )
    }
}
