/*
 * Shows the membership purchase screen, where the user picks a tier tab and a package, agrees to
 * the terms, pays by WeChat or Alipay and then confirms the payment. Data comes from UserViewModel
 * flows collected as Compose state: assets gives the tier list, commodity the selected tier, and
 * orderInfo the order being paid. Control runs in a fixed order: the page loads the packages,
 * selects the route's tier, creates an order through membershipOrders, opens the payment dialog,
 * calls startPayment and the channel SDK, and finally asks the server for the order status.
 * Remembered local state (tabIndex, memberIndex, isAgreed and two dialog flags) links these steps,
 * and tabIndex indexes both the tier list and the rights lists.
 */
package co.quanotro.hifly.ui.user

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import co.quanotro.hifly.R
import co.quanotro.hifly.ui.user.bean.MembershipItem
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.bean.PaymentStatus
import co.quanotro.hifly.ui.user.bean.RightAndInterests
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.utils.PriceUtil
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.PaymentDialog
import co.quanotro.hifly.view.RightsAndInterests
import co.quanotro.hifly.view.CommodityMembership
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.TabCard
import co.quanotro.hifly.view.TitleBarCenter
import co.quanotro.hifly.view.btnPayGradient_10
import co.quanotro.hifly.view.btnPayGradient_20
import co.quanotro.hifly.view.btnPayGradient_30
import co.quanotro.hifly.view.purchaseGradient_level_10
import co.quanotro.hifly.view.purchaseGradient_level_20
import co.quanotro.hifly.view.purchaseGradient_level_30

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * initialLevel is handed to selectMembershipTabCoroutine as the tier to open on. hiltViewModel()
 * returns the UserViewModel held by the nearest ViewModelStoreOwner, so the page shares that
 * instance with any other caller using the same owner.
 */
@Composable
fun PurchasePage(
    navHostController: NavHostController,
    initialLevel: Int = 0,
    viewModel: UserViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val levelList : List<String> = remember { listOf(context.getString(R.string.normal) , context.getString(R.string.pro) , context.getString(R.string.plus)) }
    // The State object is kept as well as the delegated value because selectMembershipTabCoroutine
    // takes the State itself rather than a snapshot of the list.
    val commodityListState = viewModel.assets.collectAsState()
    val commodityList by commodityListState
    val commodityState = viewModel.commodity.collectAsState()
    // Starts true, so the terms box begins checked. The pay button creates an order only while
    // this is true.
    val isAgreed= remember { mutableStateOf(true) }
    // tabIndex picks an entry in commodityList and in rightAndInterestsLists. memberIndex picks a
    // package in the selected commodity's membership list and goes back to 0 on every tab change.
    val tabIndex = remember { mutableStateOf(0) }
    val memberIndex = remember { mutableStateOf(0) }
    // Holds the order created by membershipOrders. Its pay_order_id is what both startPayment and
    // checkOrderStatus work on.
    var orderState  = viewModel.orderInfo.collectAsState()
    var payment  = viewModel.records.collectAsState()

    fun wxPay(context: Context){
        val api = WXAPIFactory.createWXAPI(context,"", true)
        val request = PayReq()
        request.appId = "YOUR_WECHAT_APP_ID"
        request.partnerId = "YOUR_WECHAT_PARTNER_ID"
        request.prepayId= "1101000000140415649af9fc314aa427"
        request.packageValue = "Sign=WXPay"
        request.nonceStr= "1101000000140429eb40476f8896f4c9"
        request.timeStamp= "1398746574"
        request.sign= ""
        api.sendReq(request)
    }

    // Built once per composition and picked by tabIndex. Each entry passes a long description, an
    // empty string, a drawable and a short heading, in that order.
    val rightAndInterestsLists = remember {
        val rightAndInterestsListLevel10 = mutableStateListOf(
            RightAndInterests("每月100次形象复刻，可用于生成数字人视频","",R.drawable.ic_membership_fixed_seat,"形象复刻：每月100次"),
            RightAndInterests("快速克隆个人声音，还原音色特点、说话风格，支持多种方言复刻","",R.drawable.ic_membership_high_fidelity,"声音克隆基础版"),
            RightAndInterests("高度还原真人音色特点、说话风格、口音和声学环境。试用版有合成字数限制。","",R.drawable.ic_membership_high_fidelity,"声音克隆高保真 - 试用"),
            RightAndInterests("公共声音库尽情使用","",R.drawable.ic_membership_unlock_sound,"声音库全解锁"),
            RightAndInterests("最高支持输出分辨率1080P","",R.drawable.ic_membership_1080,"高清输出"),
            RightAndInterests("无痕直出，纯净体验","",R.drawable.ic_membership_1080,"视频生成无水印"),
            RightAndInterests("同时处于进行中的任务数上限为5（包含排队中、生成中的任务）","",R.drawable.ic_membership_infinite_replication,"同时进行中任务上限：5")
        )
        // Second tier, with eight entries. The last entry points back to the first tier's rights
        // instead of repeating them.
        val rightAndInterestsListLevel20 = mutableStateListOf(
            RightAndInterests("随心所欲创建多个数字人，可用于生成数字人视频","",R.drawable.ic_membership_infinite_replication,"形象复刻：无限复刻"),
            RightAndInterests("高度还原真人音色特点、说话风格、口音和声学环境。试用满意后，可解锁正式版","",R.drawable.ic_membership_high_fidelity,"声音克隆高保真"),
            RightAndInterests("最高支持输出分辨率4K","",R.drawable.ic_membership_high_4k,"高清输出"),
            RightAndInterests("开放式接口，轻松集成，实现自动化、批量化的数字人视频创作。","",R.drawable.ic_membership_infinite_replication,"API接口调用"),
            RightAndInterests("优先队列生成视频","",R.drawable.ic_membership_infinite_replication,"极速生成"),
            RightAndInterests("同时处于进行中的任务数上限为50（包含排队中、生成中的任务）","",R.drawable.ic_membership_infinite_replication,"同时进行中任务上限：50"),
            RightAndInterests("提交作品时选择暗黑模式，即可零积分创作","",R.drawable.ic_membership_infinite_replication,"可以加购暗黑模式：创作不消耗积分"),
            RightAndInterests("尊享版包含基础版全部权益","",R.drawable.ic_membership_all_rights_interests,"包含基础版全部权益")

        )
        // Third tier. It matches the second tier's list except for its last entry, which points
        // back to the second tier.
        val rightAndInterestsListLevel30 = mutableStateListOf(
            RightAndInterests("随心所欲创建多个数字人，可用于生成数字人视频","",R.drawable.ic_membership_infinite_replication,"形象复刻：无限复刻"),
            RightAndInterests("高度还原真人音色特点、说话风格、口音和声学环境。试用满意后，可解锁正式版","",R.drawable.ic_membership_high_fidelity,"声音克隆高保真"),
            RightAndInterests("最高支持输出分辨率4K","",R.drawable.ic_membership_high_4k,"高清输出"),
            RightAndInterests("开放式接口，轻松集成，实现自动化、批量化的数字人视频创作。","",R.drawable.ic_membership_infinite_replication,"API接口调用"),
            RightAndInterests("优先队列生成视频","",R.drawable.ic_membership_infinite_replication,"极速生成"),
            RightAndInterests("同时处于进行中的任务数上限为50（包含排队中、生成中的任务）","",R.drawable.ic_membership_infinite_replication,"同时进行中任务上限：50"),
            RightAndInterests("提交作品时选择暗黑模式，即可零积分创作","",R.drawable.ic_membership_infinite_replication,"可以加购暗黑模式：创作不消耗积分"),
            RightAndInterests("钻石版包含尊享版全部权益","",R.drawable.ic_membership_all_rights_interests,"包含尊享版全部权益")

        )
        // The outer list has four elements. The fourth repeats the second tier's entries, so a
        // tabIndex of 3 shows the same rights as 1. No shown code adds to or removes from these
        // lists.
        mutableStateListOf(
            rightAndInterestsListLevel10,
            rightAndInterestsListLevel20,
            rightAndInterestsListLevel30,
            mutableStateListOf(
                RightAndInterests("随心所欲创建多个数字人，可用于生成数字人视频","",R.drawable.ic_membership_infinite_replication,"形象复刻：无限复刻"),
                RightAndInterests("高度还原真人音色特点、说话风格、口音和声学环境。试用满意后，可解锁正式版","",R.drawable.ic_membership_high_fidelity,"声音克隆高保真"),
                RightAndInterests("最高支持输出分辨率4K","",R.drawable.ic_membership_high_4k,"高清输出"),
                RightAndInterests("开放式接口，轻松集成，实现自动化、批量化的数字人视频创作。","",R.drawable.ic_membership_infinite_replication,"API接口调用"),
                RightAndInterests("优先队列生成视频","",R.drawable.ic_membership_infinite_replication,"极速生成"),
                RightAndInterests("同时处于进行中的任务数上限为50（包含排队中、生成中的任务）","",R.drawable.ic_membership_infinite_replication,"同时进行中任务上限：50"),
                RightAndInterests("提交作品时选择暗黑模式，即可零积分创作","",R.drawable.ic_membership_infinite_replication,"可以加购暗黑模式：创作不消耗积分"),
                RightAndInterests("尊享版包含基础版全部权益","",R.drawable.ic_membership_all_rights_interests,"包含基础版全部权益")
            ),
        )
    }
    // Set true only by the membershipOrders callback and set false on dismiss or once a channel is
    // chosen. showCheckDialog is set only by the payment SDK callbacks.
    val showPaymentDialog = remember { mutableStateOf(false) }
    val showCheckDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so the fetch runs once when the page enters composition and not on each
    // recomposition. Its result arrives through viewModel.assets.
    LaunchedEffect(Unit) {
        viewModel.getMembershipPackages()
    }
    // The tier asked for by the route (initialLevel) is selected once the tiers are there.
    LaunchedEffect(initialLevel, commodityList) {
        // Runs again whenever initialLevel or commodityList changes, so the first run may still
        // see an empty list. The tab and member State holders are passed in, which lets the call
        // change the current selection.
        viewModel.selectMembershipTabCoroutine(initialLevel, viewModel, commodityListState, tabIndex, memberIndex)
    }
    // The container color is transparent so that the Column's tier gradient is not covered by a
    // Scaffold fill.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TitleBarCenter(
                title = stringResource(id = R.string.purchase_title),
                modifier = Modifier.statusBarsPadding(),
                textColor = colorResource(id = R.color.white),
                onBack = {
                    navHostController.popBackStack()
                }
            )
        },
        containerColor = colorResource(id = R.color.transparent),
    ) {
        // Modifier order matters here. background comes before padding(it), so the gradient also
        // fills the area under the top bar. verticalScroll comes last, so every child scrolls.
        Column(
            modifier = Modifier
                .background(
                    if(commodityList.isNotEmpty()){
                        // A tier's level string is matched against the MembershipLevel
                        // descriptions. For example, a level equal to
                        // MEMBERSHIP_LEVEL_ADVANCED.description gives purchaseGradient_level_20.
                        // Unknown levels fall back to the level-10 gradient.
                        when (commodityList[tabIndex.value].level){
                            MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description -> purchaseGradient_level_10
                            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description -> purchaseGradient_level_20
                            MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description -> purchaseGradient_level_30
                            else -> purchaseGradient_level_10
                        }
                    }else{
                        // While the packages are still loading, the list is empty, so the page
                        // uses the first tier's gradient and never indexes an empty list.
                        purchaseGradient_level_10
                    }
                )
                .padding(it)
                .padding(horizontal = 24.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())

            ,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){

           // memberIndex is reset before the tab changes, so a package index from the old tier is
           // not used on the new tier's list. For example, index 2 would be out of range on a tier
           // with two packages. setCommodity updates viewModel.commodity, which feeds the
           // packages, the pay button and the rights section.
           TabCard(commodityList, selectedIndex = tabIndex.value, onTabClick = {
                    memberIndex.value = 0
                    tabIndex.value = it
                    viewModel.setCommodity(commodityList[it])
            } )
            // Shows the packages of the commodity the view model holds, which may be null. A tap
            // stores the package position in memberIndex.
            CommodityMembership(commodity = commodityState.value, onSelect ={
                    memberIndex.value = it
                } )
            GradientButton(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(id = R.string.btn_purchase),
                textColor =  if(commodityList.isNotEmpty()){
                    // Only the diamond tier gets level_diamond_text. Every other tier, and the
                    // empty-list case, gets white text.
                    if(commodityList[tabIndex.value].level == MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description){
                        colorResource(id = R.color.level_diamond_text)
                    }else{
                        colorResource(id = R.color.white)
                    }
                }else{
                    colorResource(id = R.color.white)
                },
                shape = RoundedCornerShape(80.dp),
                height = 54.dp,
                background = if(commodityList.isNotEmpty()){
                    // Uses the same level-to-gradient mapping as the page background, with the
                    // btnPay gradients.
                    when (commodityList[tabIndex.value].level){
                        MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description -> btnPayGradient_10
                        MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description -> btnPayGradient_20
                        MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description -> btnPayGradient_30
                        else -> btnPayGradient_10
                    }
                }else{
                    btnPayGradient_10
                },
                onClick = {
                    if (isAgreed.value){
                        // When no commodity is selected, a click does nothing. Otherwise the
                        // package at memberIndex is ordered by id, and the order callback opens
                        // the payment dialog.
                        val commodity = commodityState.value
                        if(commodity != null){
                            val membershipItem : MembershipItem? = commodity.membership[memberIndex.value]
                            membershipItem?.let {
                                viewModel.membershipOrders(membershipItem.id){
                                    showPaymentDialog.value =true
                                }
                            }
                        }

                    } else {
                        // With the terms box unchecked, the user gets a toast instead of an order.
                        ToastUtil.showShort(context, context.getString(R.string.purchase_text))
                    }

                }
            )

            // URLEncoder turns ':' into %3A and '/' into %2F, so each full address fits into a
            // single segment of the web/{title}/{url} route.
            val urlPrivacy = URLEncoder.encode("https://product.example/eula.html", "UTF-8")
            val urlAgreement = URLEncoder.encode("https://product.example/privacy_agreement.html", "UTF-8")
            val urlServiceAgreement = URLEncoder.encode("https://dev.company.example/service_agreement.html", "UTF-8")

            // Each link callback builds a web route from a localized title and one of the encoded
            // addresses above. The check box writes straight back to isAgreed.
            CheckoutProtocol(
                modifier = Modifier.padding(vertical = 24.dp),
                checked = isAgreed.value,
                agreementOnClick = { navHostController.navigate("web/${context.getString(R.string.agreement)}/${urlPrivacy}") },
                privacyOnClick = { navHostController.navigate("web/${context.getString(R.string.privacy)}/${urlAgreement}") },
                serviceAgreementOnClick = { navHostController.navigate("web/${context.getString(R.string.service_agreement)}/${urlServiceAgreement}") },
                onCheckedChange = { isAgreed.value = it },
                purchase = stringResource(id = R.string.purchase_agree_read),
                showPurchase = true,
                textColor = colorResource(id = R.color.white),
                textSize = 18.sp
            )
            // The rights section appears only when a commodity is selected. Its title uses that
            // commodity's level, but its rows come from tabIndex and not from the level.
            commodityState.value?.let {
                RightsAndInterests(
                    modifier = Modifier,
                    title = stringResource(id = R.string.rights_and_interests, it.level),
                    data = rightAndInterestsLists[tabIndex.value]
                )
            }

                if (showPaymentDialog.value) {
                    // Reads the package again from the current commodity and memberIndex. If
                    // either is missing, no dialog is drawn even though the flag stays true.
                    val membershipItem : MembershipItem? = commodityState.value?.membership?.get(memberIndex.value)
                    membershipItem?.let {
                        // The package's total_price is formatted before it is shown as the
                        // dialog's amount.
                        val price = PriceUtil.formatPriceWithUSLocale(it.total_price)
                        PaymentDialog(
                            modifier = Modifier,
                            money = price,
                            rightText = it.title,
                            onDismiss = { showPaymentDialog.value =false },
                            onSuccess = { wechatPay, aliPay ->
                                showPaymentDialog.value =false
                                orderState.value?.let {
                                    // The WeChat and Alipay flags are checked independently. If
                                    // both are true, startPayment runs twice on the same
                                    // pay_order_id, once per channel.
                                    if (wechatPay){
                                        // Tells the server the channel for this order, then passes
                                        // the wechatpayApp field of the callback's argument to
                                        // payWithWechat. Inside these lambdas, it refers to that
                                        // argument and no longer to the order.
                                        viewModel.startPayment(it.pay_order_id,"WECHATPAY") {
                                            viewModel.payWithWechat(context,it!!.wechatpayApp,{
                                                // The success and failure callbacks do the same
                                                // thing: after 1000 ms on the main dispatcher, they
                                                // open the check dialog. This scope is not tied to
                                                // the composition.
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    delay(1000L)
                                                    showCheckDialog.value = true
                                                }
                                            },{
                                                CoroutineScope(Dispatchers.Main).launch {
                                                    delay(1000L)
                                                    showCheckDialog.value = true
                                                }
                                            })
                                        }

                                    }
                                    if (aliPay){
                                        // The Alipay branch mirrors the WeChat one, but both of
                                        // its callbacks open the check dialog at once, with no
                                        // delay.
                                        viewModel.startPayment(it.pay_order_id,"ALIPAY") {
                                            viewModel.payWithAlipay(context,it!!.alipay,{
                                                showCheckDialog.value = true
                                            },{
                                                showCheckDialog.value = true
                                            })

                                        }
                                    }


                                }
                            },
                        )
                    }

                }

                // The result from the SDK callbacks is not trusted as final. Payment is confirmed
                // only by asking the server through checkOrderStatus after the user says they are
                // done.
                if (showCheckDialog.value) {
                    // Confirming sends the held order's pay_order_id to checkOrderStatus, or an
                    // empty id when no order is held, and the reply is handled in the callback.
                    CommonDialog(
                        onDismiss = { showCheckDialog.value = false },
                        onSuccess = {
                            val orderId = orderState.value?.pay_order_id ?: ""
                            viewModel.checkOrderStatus(orderId) { status ->
                                when (status) {
                                    // Only PAYED leaves the page. NOT_PAY shows an error toast,
                                    // and any other status does nothing. The dialog closes after
                                    // the check is sent.
                                    PaymentStatus.PAYED.description -> {
                                        // A paid order shows a toast and pops this page off the
                                        // back stack.
                                        ToastUtils.showShort(context.getString(R.string.pay_success))
                                        navHostController.popBackStack()
                                    }
                                    PaymentStatus.NOT_PAY.description -> {
                                        ToastUtils.showShort(context.getString(R.string.pay_error))
                                    }
                                }
                            }
                        },
                        title = "提示",
                        content = "请完成支付！",
                        btnSuccessText = "已完成支付",
                        btnCancelText = "取消"
                    )
                }

        }

    }

}

/**
 * The purchase terms check box: the purchase line (when showPurchase) and the user agreement,
 * privacy policy and service agreement as links.
 */
@Composable
private fun CheckoutProtocol(
    modifier: Modifier,
    checked: Boolean,
    agreementOnClick: () -> Unit,
    privacyOnClick: () -> Unit,
    serviceAgreementOnClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    purchase: String,
    showPurchase: Boolean,
    textColor: Color,
    textSize: TextUnit,
) {
    // Link color and the three link labels are read from resources here, because
    // buildAnnotatedString is not a composable scope.
    val linkColor = colorResource(R.color.annotated_click_text)
    val agreement = stringResource(R.string.agreement)
    val privacy = stringResource(R.string.privacy)
    val serviceAgreement = stringResource(R.string.service_agreement)
    // The text is built as the optional purchase line followed by three links. Each link label is
    // wrapped in 《》 and colored with linkColor.
    val text = buildAnnotatedString {
        // When showPurchase is false, the text starts directly with the first link.
        if (showPurchase) append(purchase)
        // Each LinkAnnotation.Clickable carries its own tag and runs its lambda when that span is
        // tapped. Text handles the tap itself, so no separate click modifier is needed.
        withLink(LinkAnnotation.Clickable("agreement") { agreementOnClick() }) {
            withStyle(SpanStyle(color = linkColor)) { append("《$agreement》") }
        }
        withLink(LinkAnnotation.Clickable("privacy") { privacyOnClick() }) {
            withStyle(SpanStyle(color = linkColor)) { append("《$privacy》") }
        }
        withLink(LinkAnnotation.Clickable("service") { serviceAgreementOnClick() }) {
            withStyle(SpanStyle(color = linkColor)) { append("《$serviceAgreement》") }
        }
    }
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The check box is controlled: it shows checked and reports taps through onCheckedChange,
        // so the caller owns the state.
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
        // textColor applies to the purchase line. The SpanStyle color set on each link overrides
        // it for the link text.
        Text(text = text, color = textColor, fontSize = textSize)
    }
}
