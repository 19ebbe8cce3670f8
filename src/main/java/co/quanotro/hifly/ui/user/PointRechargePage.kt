/*
 * Keeps the purchase flow's steps in local flags, while the view model holds the data: credits
 * info, the package list (history), the selected package (coupons) and the current order
 * (address). The recharge button runs onRecharge, which sets processing until createCreditsOrder
 * answers. The answer goes to PurchaseResultCallback together with showPaymentDialog. The payment
 * sheet passes the chosen method to PaymentAction with the order and showCheckDialog, and the
 * check dialog sends that order's pay_order_id to checkOrderStatus. Each dialog is shown only
 * while its flag is true, and each one clears its own flag on dismiss.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.App
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.navigation.navigateToLogin
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.utils.PriceUtil
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.PaymentDialog
import co.quanotro.hifly.view.PointPageAction
import co.quanotro.hifly.view.TitleBarCenter
import com.blankj.utilcode.util.ToastUtils

/**
 * Credits recharge (PointRechargePage): the balance and the permanent credits packages
 * (CreditsPackageListContent), the recharge terms, and "top up now". Only an active member may
 * buy: the package's order is created (PurchaseResultCallback kind 1), an unfinished one opens
 * the pay-method sheet (PaymentAction), and after paying the check dialog asks the pay service
 * (PurchaseResultCallback kind 0).
 */
@Composable
fun PointRechargePage(navHostController: NavHostController, viewModel: UserViewModel = viewModel()) {
    val context = LocalContext.current
    val creditsInfo = viewModel.creditsInfo.collectAsState()
    val packageList = viewModel.history.collectAsState()
    // The selected package and the order are read from flows named coupons and address. Anything
    // else the view model writes to them shows up here as the selection or the order.
    val selectedPackage = viewModel.coupons.collectAsState()
    val creditsOrder = viewModel.address.collectAsState()
    val isLogin = App.appViewModel.isLogin().collectAsState()
    val showPointsInfo = remember { mutableStateOf(false) }
    val agreed = remember { mutableStateOf(false) }
    val showMemberOnlyDialog = remember { mutableStateOf(false) }
    val showPaymentDialog = remember { mutableStateOf(false) }
    val processing = remember { mutableStateOf(false) }
    val showCheckDialog = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // Runs once each time the page enters composition, before any package can be chosen.
        viewModel.initPurchaseViewModelCoroutine()
    }

    val credits = creditsInfo.value
    // The checks run in order and only the first failing one acts. Example: not agreed and not a
    // member gives only the agreement toast. Credits that have not loaded count as level 0, which
    // means not a member. If every check passes but no package is selected, the tap does nothing.
    val onRecharge = {
        val activeMember = (credits?.current_membership_level ?: 0) > 0 && credits?.membership_expired != true
        val item = selectedPackage.value
        when {
            !agreed.value -> ToastUtils.showShort(context.getString(R.string.point_recharge_agree_tip))
            !activeMember -> showMemberOnlyDialog.value = true
            item != null -> {
                // processing is cleared in both the failure and the success callbacks. The button
                // is enabled only while processing is false, so a second order cannot start while
                // the first is pending.
                processing.value = true
                viewModel.createCreditsOrder(item.id, { processing.value = false }) {
                    processing.value = false
                    PurchaseResultCallback(viewModel, context, navHostController, showPaymentDialog, 1).invoke(it)
                }
            }
        }
    }
    // The body holds the balance as a plain value, so a new one is built when the credits load.
    val balance = credits?.totalCredits ?: 0
    // The remember keys mean a new content is built only when the view model or the balance
    // changes. The package list, the selection and the info flag are passed as state holders, so
    // they update without a rebuild.
    val content = remember(viewModel, balance) {
        CreditsPackageListContent(showPointsInfo, balance, packageList, viewModel, selectedPackage)
    }
    Scaffold(
        topBar = {
            Box(modifier = Modifier.statusBarsPadding(), contentAlignment = Alignment.CenterEnd) {
                TitleBarCenter(
                    title = stringResource(R.string.point_recharge_title),
                    textColor = colorResource(R.color.white),
                    onBack = { navHostController.popBackStack() },
                )
                Text(
                    text = stringResource(R.string.point_logs_title),
                    modifier = Modifier.padding(end = 16.dp).clickable(
                        onClick = PointPageAction(0, navHostController, { navigateToLogin(navHostController) }, isLogin.value)::invoke
                    ),
                    color = colorResource(R.color.white),
                    fontSize = 13.sp,
                )
            }
        },
        bottomBar = {
            Column(modifier = Modifier.navigationBarsPadding().padding(horizontal = 24.dp, vertical = 12.dp)) {
                GradientButton(text = stringResource(R.string.point_recharge_now), enabled = !processing.value, onClick = onRecharge)
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // This is the only writer of agreed, which onRecharge checks first.
                    Checkbox(checked = agreed.value, onCheckedChange = { agreed.value = it })
                    Text(text = stringResource(R.string.point_recharge_agree_read), color = colorResource(R.color.white), fontSize = 12.sp)
                    Text(
                        text = "《" + stringResource(R.string.point_recharge_agreement) + "》",
                        modifier = Modifier.clickable(onClick = UserPrivacyAction(navHostController, context)::invoke),
                        color = colorResource(R.color.annotated_click_text),
                        fontSize = 12.sp,
                    )
                }
            }
        },
        containerColor = colorResource(R.color.background),
    ) { padding ->
        content(padding)
    }

    if (showPointsInfo.value) {
        Dialog(onDismissRequest = { showPointsInfo.value = false }) {
            // Each kind of credits falls back to 0 while the credits info has not loaded.
            PointsCardContent(credits?.free_credits ?: 0, credits?.membership_credits ?: 0, credits?.permanent_credits ?: 0)
        }
    }
    if (showMemberOnlyDialog.value) {
        // Confirming opens the membership purchase at route level 0. Dismissing only clears the
        // flag.
        CommonDialog(
            onDismiss = { showMemberOnlyDialog.value = false },
            onSuccess = { navHostController.navigate(PageRoutes.purchaseRoute(0)) },
            title = stringResource(R.string.point_recharge_member_only_title),
            content = stringResource(R.string.point_recharge_member_only_content),
            btnSuccessText = stringResource(R.string.open_membership),
        )
    }
    if (showPaymentDialog.value) {
        // With no selected package, nothing is drawn even if the flag is true. The sheet's flag is
        // cleared before PaymentAction runs, and the amount is the discounted price formatted in
        // the US locale.
        selectedPackage.value?.let { item ->
            PaymentDialog(
                modifier = Modifier,
                money = PriceUtil.formatPriceWithUSLocale(item.discounted_price),
                rightText = "${item.credits}",
                onDismiss = { showPaymentDialog.value = false },
                onSuccess = { wechatPay, aliPay ->
                    showPaymentDialog.value = false
                    PaymentAction(processing, creditsOrder, viewModel, context, showCheckDialog, 0).invoke(wechatPay, aliPay)
                },
            )
        }
    }
    // The SDK's answer is not taken as final: the pay service decides once the user says it is done.
    if (showCheckDialog.value) {
        // With no order, an empty pay_order_id is sent. showCheckDialog is passed as the flag that
        // PurchaseResultCallback works on in its kind 0.
        CommonDialog(
            onDismiss = { showCheckDialog.value = false },
            onSuccess = {
                viewModel.checkOrderStatus(
                    creditsOrder.value?.pay_order_id ?: "",
                    callBack = PurchaseResultCallback(viewModel, context, navHostController, showCheckDialog, 0),
                )
            },
            title = "提示",
            content = "请完成支付！",
            btnSuccessText = "已完成支付",
            btnCancelText = "取消",
        )
    }
}
