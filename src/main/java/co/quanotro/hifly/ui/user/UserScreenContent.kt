/*
 * Builds the user page: a pull-to-refresh account area on top, then setting rows, then dialogs,
 * each dialog driven by a MutableState<Boolean> that the caller owns. Most rows and dialog buttons
 * just flip those flags or navigate, and each recomposition re-reads the flags to decide which
 * dialogs to draw. Pulling down launches UserRefreshEffect in the given scope, and logout runs
 * UserManager.logout directly. The customer-service dialog saves a bundled image and asks for
 * storage permission first on older Android. The logout and unsubscribe rows follow isLoggedIn.
 */
package co.quanotro.hifly.ui.user

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import co.quanotro.hifly.AppViewModel
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.utils.PermissionUtil
import co.quanotro.hifly.view.SettingItem
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.UnsubscribeDialog
import co.quanotro.hifly.view.customerServiceDialog
import co.quanotro.hifly.view.unsubscribeResultDialog
import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Every flag, view model and scope is passed in, and the remembered
 * callbacks below capture those exact objects.
 */
@Composable
fun UserScreenContent(
    paddingValues: PaddingValues,
    swipeRefreshState: UltraSwipeRefreshState,
    scope: CoroutineScope,
    isLoggedIn: State<Boolean>,
    appViewModel: AppViewModel,
    userViewModel: UserViewModel,
    navigator: NavHostController,
    context: Context,
    activity: FragmentActivity,
    agreementChecked: MutableState<Boolean>,
    userInfo: State<userInfo?>,
    autoRefreshWatermark: State<Boolean>,
    showWatermarkInfoDialog: MutableState<Boolean>,
    showWatermarkDisabledDialog: MutableState<Boolean>,
    showCustomerServiceDialog: MutableState<Boolean>,
    showLogoutDialog: MutableState<Boolean>,
    showUnsubscribeDialog: MutableState<Boolean>,
    showUnsubscribeResultDialog: MutableState<Boolean>,
    hasPermanentDeviceId: MutableState<List<String>>
) {
    // Padding is applied first from the surrounding scaffold and then as a fixed 24dp on each
    // side. The refresh area inside takes all leftover height, so the setting rows sit at the
    // bottom.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 24.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The refresh lambda is rebuilt only when one of its keys changes, so a pull always uses
        // the current scope and view models. UserRefreshEffect does nothing when logged out, so
        // pulling down then changes no data.
        UltraSwipeRefresh(
            state = swipeRefreshState,
            onRefresh = remember(scope, isLoggedIn, swipeRefreshState, appViewModel, userViewModel) {
                { scope.launch { UserRefreshEffect(swipeRefreshState, appViewModel, userViewModel, isLoggedIn) } }
            },
            // Loading more is switched off below, so this is never called.
            onLoadMore = remember(scope) { {} },
            modifier = Modifier.weight(1f),
            headerScrollMode = NestedScrollMode.Translate,
            footerScrollMode = NestedScrollMode.Translate,
            loadMoreEnabled = false,
            headerIndicator = { ClassicRefreshHeader(it) },
            footerIndicator = { ClassicRefreshFooter(it) }
        ) {
            // Gets the outer Column's scope rather than the refresh content's scope, together with
            // the flags it may set to open the two watermark dialogs.
            UserAccountSection(
                this@Column,
                agreementChecked,
                userInfo,
                isLoggedIn,
                navigator,
                autoRefreshWatermark,
                userViewModel,
                showWatermarkInfoDialog,
                showWatermarkDisabledDialog
            )
        }

        // Shown whether or not the user is logged in. The keyless remember builds the handler
        // once, so it stays tied to the first showCustomerServiceDialog object it saw.
        SettingItem(
            modifier = Modifier.padding(bottom = 20.dp),
            title = stringResource(R.string.customer_service_staff),
            onClick = remember { FlagSetter(1, showCustomerServiceDialog) }
        )

        // 仅登录后显示退出登录与注销账号
        if (isLoggedIn.value) {
            // Opens the logout confirmation below; confirming it calls UserManager.logout.
            SettingItem(
                modifier = Modifier,
                title = stringResource(R.string.logout_account),
                onClick = remember { FlagSetter(2, showLogoutDialog) }
            )
            // Opens the unsubscribe dialog, which can lead to the unsubscribe page.
            SettingItem(
                modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                title = stringResource(R.string.unsubscribe),
                onClick = remember { FlagSetter(3, showUnsubscribeDialog) }
            )
        }

        // Fixed address of the privacy page that is opened in the in-app web route.
        val privacyUrl = "https://app.example/privacy_agreement_app.html"
        // Encoded so the whole address fits into one segment of the "web/{title}/{url}" route. For
        // example, ':' becomes "%3A" and '/' becomes "%2F", so the address's slashes do not split
        // the route.
        val privacyUrlEncoded = URLEncoder.encode(privacyUrl, "UTF-8")
        // Read with stringResource for the row label. The click handler reads the same resource
        // again through context at click time.
        val privacyLabel = stringResource(R.string.privacy)
        // Navigates to "web/" + title + "/" + the encoded address. The handler is rebuilt when the
        // navigator, context or encoded address changes.
        SettingItem(
            modifier = Modifier.padding(bottom = 20.dp),
            title = privacyLabel,
            onClick = remember(navigator, context, privacyUrlEncoded) {
                { navigator.navigate("web/" + context.getString(R.string.privacy) + "/" + privacyUrlEncoded) }
            }
        )

        // ── 全局弹窗: 水印 ──
        if (showWatermarkInfoDialog.value) {
            // Single-button dialog. Dismissing it and pressing confirm both go through a
            // FlagSetter on the same flag.
            CommonDialog(
                title = stringResource(R.string.ai_watermark),
                content = stringResource(R.string.ai_watermark_info),
                height = 260.dp,
                contentHeight = 96.dp,
                btnSuccessText = stringResource(R.string.confirm),
                onDismiss = remember { FlagSetter(4, showWatermarkInfoDialog) },
                onSuccess = remember { FlagSetter(5, showWatermarkInfoDialog) },
                isSingleBtn = true
            )
        }

        // ── 全局弹窗: 水印已关闭 ──
        if (showWatermarkDisabledDialog.value) {
            // Same layout as the info dialog, but shorter and with the watermark-disabled text.
            CommonDialog(
                title = stringResource(R.string.ai_watermark),
                content = stringResource(R.string.ai_watermark_disabled_info),
                height = 220.dp,
                contentHeight = 48.dp,
                btnSuccessText = stringResource(R.string.confirm),
                onDismiss = remember { FlagSetter(6, showWatermarkDisabledDialog) },
                onSuccess = remember { FlagSetter(8, showWatermarkDisabledDialog) },
                isSingleBtn = true
            )
        }

        // ── 全局弹窗: 退出登录 ──
        if (showLogoutDialog.value) {
            // Confirming logs out (token, user, push account); the page then shows its logged-out
            // state.
            CommonDialog(
                onDismiss = remember { FlagSetter(26, showLogoutDialog) },
                onSuccess = remember(userViewModel, navigator) { { UserManager.logout() } },
                title = stringResource(R.string.logout_account),
                content = stringResource(R.string.logout_account_content)
            )
        }

        // ── 全局弹窗: 注销账号 ──
        if (showUnsubscribeDialog.value) {
            // Both exits clear the dialog's own flag and the result-dialog flag. The agreement
            // link only touches the result-dialog flag.
            UnsubscribeDialog(
                onDismiss = remember {
                    {
                        // Clearing both flags means closing this dialog also closes any result
                        // dialog opened from its agreement link.
                        showUnsubscribeDialog.value = false
                        showUnsubscribeResultDialog.value = false
                    }
                },
                onSuccess = remember(navigator) {
                    {
                        // Both flags are cleared before navigating, so neither dialog is still
                        // flagged open if this screen is shown again with the same state.
                        showUnsubscribeDialog.value = false
                        showUnsubscribeResultDialog.value = false
                        // Leaves this screen for the unsubscribe page.
                        navigator.navigate(PageRoutes.UNSUBSCRIBE)
                    }
                },
                onAgreementClick = remember { FlagSetter(24, showUnsubscribeResultDialog) }
            )
        }

        // Checked separately from the unsubscribe dialog's flag, so it can be shown while that
        // dialog is open.
        if (showUnsubscribeResultDialog.value) {
            unsubscribeResultDialog(
                dismiss = remember { FlagSetter(28, showUnsubscribeResultDialog) }
            )
        }

        // ── 全局弹窗: 客服 ──
        if (showCustomerServiceDialog.value) {
            // The confirm handler saves the bundled customer-service image to the album as
            // "WXQRCode.png", launched in the given scope so it runs after the click returns.
            customerServiceDialog(
                modifier = Modifier,
                dismiss = remember { FlagSetter(28, showCustomerServiceDialog) },
                confirm = remember(scope, context, activity) {
                    {
                        // 保存客服二维码到相册；API 29 以下需先有存储权限
                        if (Build.VERSION.SDK_INT >= 29 || PermissionUtil.isRequestPermission(hasPermanentDeviceId.value)) {
                            // On API 29 and up the check short-circuits and PermissionUtil is
                            // never consulted. Below 29, the permission list is read from
                            // hasPermanentDeviceId at click time.
                            scope.launch { saveDrawableToAlbumCoroutine(context, R.drawable.customer_service_staff, "WXQRCode.png") }
                        } else {
                            // Asks for the permissions in hasPermanentDeviceId through the
                            // activity. The save runs only if PermissionUtil calls the callback.
                            PermissionUtil.requestPermission(activity, hasPermanentDeviceId.value, {
                                // Same call as the direct save above. The drawable and file name
                                // must be changed in both places together.
                                scope.launch { saveDrawableToAlbumCoroutine(context, R.drawable.customer_service_staff, "WXQRCode.png") }
                            })
                        }
                    }
                }
            )
        }
    }
}
