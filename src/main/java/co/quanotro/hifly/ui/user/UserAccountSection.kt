package co.quanotro.hifly.ui.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.navigation.navigateToLogin
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.view.AgreementComposables
import co.quanotro.hifly.view.MembershipCard
import co.quanotro.hifly.view.PointPageAction

/**
 * The account part of the personal centre, inside its pull to refresh: the membership card with
 * the user (or a login entry), then the points card with the AI watermark switch. The switch
 * shows agreementChecked, kept on the server's value; turning it goes to the server where
 * user_can_update allows, else the "members only" notice opens.
 */
@Composable
fun UserAccountSection(
    columnScope: ColumnScope,
    agreementChecked: MutableState<Boolean>,
    userInfo: State<userInfo?>,
    isLoggedIn: State<Boolean>,
    navigator: NavHostController,
    autoRefreshWatermark: State<Boolean>,
    userViewModel: UserViewModel,
    showWatermarkInfoDialog: MutableState<Boolean>,
    showWatermarkDisabledDialog: MutableState<Boolean>,
) {
    val creditsInfo = userViewModel.creditsInfo.collectAsState()
    val watermark = userViewModel.watermark.collectAsState()
    LaunchedEffect(watermark.value) {
        watermark.value?.let { agreementChecked.value = it.enable_watermark }
    }
    // Once autoRefreshWatermark holds, a signed-in account without a switch yet fetches it.
    LaunchedEffect(autoRefreshWatermark.value) {
        if (autoRefreshWatermark.value && isLoggedIn.value && watermark.value == null) userViewModel.fetchWatermark()
    }
    // Logged out, no earlier account's credits stay shown.
    val credits = creditsInfo.value?.takeIf { isLoggedIn.value }
    val isMember = credits != null && credits.current_membership_level > 0 && !credits.membership_expired
    // Logged out, the card's button opens the login; logged in, the membership purchase.
    val openMembership = {
        if (isLoggedIn.value) {
            navigator.navigate(PageRoutes.purchaseRoute(credits?.current_membership_level ?: 0))
        } else {
            navigateToLogin(navigator)
        }
    }
    with(columnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            MembershipCard(
                userName = if (isLoggedIn.value) {
                    userInfo.value?.nickname ?: ""
                } else {
                    stringResource(R.string.no_login_text)
                },
                state = if (isMember) credits!!.current_membership_package_title else stringResource(R.string.nonmember_text),
                currentMembership = when {
                    !isLoggedIn.value -> stringResource(R.string.login)
                    isMember -> MembershipLevel.fromLevel(credits!!.current_membership_level).description
                    else -> stringResource(R.string.open_membership)
                },
                showSilver = isLoggedIn.value,
                onSelectGold = openMembership,
                onSelectSilver = openMembership,
            )
            val points = credits?.totalCredits ?: 0
            AgreementComposables.showPointEntry(
                point = points.toString(),
                navHostController = navigator,
                isPointLoading = !isLoggedIn.value || credits == null,
                onPointsClick = { if (!isLoggedIn.value) navigateToLogin(navigator) },
                showWatermarkRow = isLoggedIn.value && watermark.value != null,
                watermarkChecked = agreementChecked.value,
                canToggleWatermark = watermark.value?.user_can_update == true,
                onWatermarkInfoClick = FlagSetter(0, showWatermarkInfoDialog),
                onWatermarkLockedClick = FlagSetter(7, showWatermarkDisabledDialog),
                onCheckedChange = { checked ->
                    // PointPageAction's switch mode writes the new state, then hands it on.
                    PointPageAction(2, { enable: Boolean ->
                        userViewModel.updateWatermarkSwitch(enable, {
                            agreementChecked.value = watermark.value?.enable_watermark ?: !enable
                        })
                    }, agreementChecked, !checked).invoke()
                },
            )
        }
    }
}
