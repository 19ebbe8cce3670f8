/*
 * Backs the account screens: the credits balance and its paged log, the AI watermark switch,
 * membership and credits packages, orders, and payment through Alipay or WeChat. Each public call
 * starts a coroutine through launchTask. Inline lambdas pass the repository reply to
 * handleResponse. Its error branch runs the caller's error callback and yields false. Its success
 * branch stores the result in a MutableStateFlow and then runs the callback. Other calls hand the
 * work to task objects that receive this view model, so those objects can write its internal
 * flows, while screens only read the StateFlow views.
 */
package co.quanotro.hifly.ui.user.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import co.quanotro.hifly.App
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.handleResponse
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.CreditsLogs
import co.quanotro.hifly.ui.user.bean.Membership
import co.quanotro.hifly.ui.user.bean.Order
import co.quanotro.hifly.ui.user.bean.Payment
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.user.bean.PayResult
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackages
import co.quanotro.hifly.ui.user.bean.WechatpayApp
import co.quanotro.hifly.utils.Analytics
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import co.quanotro.hifly.ui.user.api.CreditsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class UserViewModel : BaseViewModel() {
    /**
     * Internal rather than private, so the task objects given this view model can write it from
     * inside the module. It starts as null until a load succeeds.
     */
    internal val mutableStatus: MutableStateFlow<MyCreditsInfo?> =
        MutableStateFlow(null)
    val status: StateFlow<MyCreditsInfo?> = mutableStatus

    internal val mutableWatermark: MutableStateFlow<AiWatermarkSwitch?> =
        MutableStateFlow(null)
    val watermark: StateFlow<AiWatermarkSwitch?> = mutableWatermark

    internal val mutableMembership: MutableStateFlow<Membership?> =
        MutableStateFlow(null)
    val membership: StateFlow<Membership?> = mutableMembership

    internal val mutableCommodity: MutableStateFlow<Commodity?> =
        MutableStateFlow(null)
    val commodity: StateFlow<Commodity?> = mutableCommodity

    /**
     * Starts as an empty list, not null, so readers can iterate it before any load.
     */
    internal val mutableAssets: MutableStateFlow<List<Commodity>> =
        MutableStateFlow(emptyList())
    val assets: StateFlow<List<Commodity>> = mutableAssets

    internal val mutablePayState: MutableStateFlow<Any?> =
        MutableStateFlow(null)

    internal val mutableOrderInfo: MutableStateFlow<Order?> =
        MutableStateFlow(null)
    val orderInfo: StateFlow<Order?> = mutableOrderInfo

    internal val mutableRecords: MutableStateFlow<Payment?> =
        MutableStateFlow(null)
    val records: StateFlow<Payment?> = mutableRecords

    internal val mutableHistory: MutableStateFlow<List<PermanentCreditsPackageItem>> =
        MutableStateFlow(emptyList())
    val history: StateFlow<List<PermanentCreditsPackageItem>> = mutableHistory

    internal val mutableCoupons: MutableStateFlow<PermanentCreditsPackageItem?> =
        MutableStateFlow(null)
    val coupons: StateFlow<PermanentCreditsPackageItem?> = mutableCoupons

    internal val mutableAddress: MutableStateFlow<PermanentCreditsOrderResult?> =
        MutableStateFlow(null)
    val address: StateFlow<PermanentCreditsOrderResult?> = mutableAddress

    // Credits usage log entries and their total count
    private val mutableCreditsLogs: MutableStateFlow<List<Any>> =
        MutableStateFlow(emptyList())
    val creditsLogs: StateFlow<List<Any>> = mutableCreditsLogs

    /**
     * Holds the total from the most recently loaded page and is overwritten on every page.
     */
    private val mutableCreditsTotal: MutableStateFlow<Int> = MutableStateFlow(0)
    val creditsTotal: StateFlow<Int> = mutableCreditsTotal

    /**
     * With append false the loaded page replaces the list; with append true it is added after the
     * current entries. For example, page 1 gives 20 entries and appending page 2 gives 40. If the
     * reply carries no result, neither callBack nor error runs.
     */
    fun loadCreditsPage(
        pageNo: Int,
        append: Boolean = false,
        error: () -> Unit = {},
        callBack: (CreditsLogs) -> Unit = {}
    ) {
        launchTask({
            // page size 20, direction 0
            handleResponse(CreditsRepository.getCreditsLogs(20, pageNo, 0), {
                error()
                false
            }) {
                it.result?.let { result ->
                    mutableCreditsTotal.value = result.total
                    mutableCreditsLogs.value =
                        if (append) mutableCreditsLogs.value + result.list else result.list
                    callBack(result)
                }
            }
        })
    }

    /** Reloads the credits of the account (CreditsLoader), which the personal centre shows. */
    fun refreshAssets(errorBlock: () -> Unit = {}, successCall: () -> Unit = {}) {
        // CreditsLoader receives this view model along with both callbacks, so the refreshed
        // credits and the callbacks are handled there.
        launchTask(CreditsLoader(this, errorBlock, successCall))
    }

    /**
     * Only stores the chosen item locally; no request is made.
     */
    fun setCommodity(bean: Commodity) {
        mutableCommodity.value = bean
    }

    fun fetchWatermark(
        error: () -> Unit = {},
        callBack: (AiWatermarkSwitch) -> Unit = {}
    ) {
        launchTask({
            handleResponse(CreditsRepository.getAiWatermarkSwitch(), {
                error()
                false
            }) {
                // A successful reply with a null result leaves the switch unchanged and skips
                // callBack.
                it.result?.let { result ->
                    mutableWatermark.value = result
                    callBack(result)
                }
            }
        })
    }

    /**
     * Because callBack has no default, the generated Java overloads can only drop error; callers
     * still pass callBack.
     */
    @JvmOverloads
    fun startPayment(
        orderId: String,
        payType: String,
        error: () -> Unit = {},
        callBack: (Payment?) -> Unit
    ) {
        // Logged before the payment request, so the event counts attempts even when it fails.
        Analytics.trackEvent(
            "payment_initiated",
            mapOf(
                "order_id" to orderId,
                "pay_type" to payType
            )
        )
        // The second launchTask argument also calls error, so failures outside the task's own
        // handling still reach the caller.
        launchTask(CreatePaymentCoroutine(orderId, payType, this, error, callBack), { error() })
    }

    /** Asks the pay service whether the order is paid; callBack gets the status description. */
    @JvmOverloads
    fun checkOrderStatus(
        orderno: String,
        error: () -> Unit = {},
        callBack: (String?) -> Unit
    ) {
        launchTask(PayOrderAction(orderno, this, error, callBack))
    }

    fun payWithAlipay(context: Context, orderInfo: String, error: () -> Unit, callBack: () -> Unit) {
        launchTask({
            // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher. The true
            // argument asks the SDK to show its loading indicator. The cast throws for a Context
            // that is not an Activity.
            val result = withContext(Dispatchers.IO) {
                val alipay = PayTask(context as Activity)
                alipay.payV2(orderInfo, true)
            }
            // PayResult reads resultStatus out of the map that payV2 returned.
            val payResult = PayResult(result)
            payResult.result
            val status = payResult.resultStatus

            // "9000" is the success status of the Alipay SDK
            when {
                // TextUtils.equals returns false for a null status, so a missing status takes the
                // failure branch.
                TextUtils.equals(status, "9000") -> {
                    Analytics.trackEvent(
                        "payment_success",
                        mapOf("pay_type" to "ALIPAY", "result_status" to status)
                    )
                    callBack()
                }
                else -> {
                    Analytics.trackEvent(
                        "payment_failed",
                        mapOf("pay_type" to "ALIPAY", "result_status" to status)
                    )
                    error()
                }
            }
        }, {
            // Runs when the task itself fails, as opposed to a non-success status. failure_stage
            // tells the two cases apart in analytics.
            Analytics.trackEvent(
                "payment_failed",
                mapOf("pay_type" to "ALIPAY", "failure_stage" to "pay_sdk")
            )
            error()
        })
    }

    fun payWithWechat(context: Context, wechatpayApp: WechatpayApp, error: () -> Unit, callBack: () -> Unit) {
        val appViewModel = App.appViewModel
        // If the WeChat API object is not ready yet, the method returns without calling either
        // error or callBack.
        val api = appViewModel.wxApi.value ?: return
        // All fields except appId are copied from the server's WechatpayApp reply.
        val request = PayReq().apply {
            appId = "YOUR_WECHAT_APP_ID"
            partnerId = wechatpayApp.partnerid
            prepayId = wechatpayApp.prepayid
            packageValue = wechatpayApp.`package`
            nonceStr = wechatpayApp.noncestr
            timeStamp = wechatpayApp.timestamp
            sign = wechatpayApp.sign
        }
        // callBack runs once WeChat accepted the request, which does not mean the payment went
        // through; the server's check decides that.
        launchTask(WeChatPayCoroutine(api, request, callBack, error), PayFailedCoroutine(error))
    }

    // Personal centre: the signed-in account (held by the app's view model) and its credits.
    val userInfo: StateFlow<userInfo?> get() = App.appViewModel.user
    /**
     * This is the same flow as status, exposed under a second name for the personal centre.
     */
    val creditsInfo: StateFlow<MyCreditsInfo?> = mutableStatus

    // AI watermark switch: the new state goes to the server (WatermarkSwitchUpdateCoroutine).
    fun updateWatermarkSwitch(enableWatermark: Boolean, error: () -> Unit = {}, callBack: () -> Unit = {}) {
        // The new switch value is sent by the task object. Whether the local watermark flow
        // changes depends on that task.
        launchTask(WatermarkSwitchUpdateCoroutine(enableWatermark, this, error, callBack))
    }

    // Membership purchase: the tiers and the order.
    fun getMembershipPackages(page: Int = 1, size: Int = 100, error: () -> Unit = {}, callBack: () -> Unit = {}) {
        // With the defaults, page 1 and size 100, one call fetches up to 100 tiers.
        launchTask(MembershipLoader(this, page, size, error, callBack))
    }

    fun membershipOrders(packageId: Int, error: () -> Unit = {}, callBack: () -> Unit) {
        // Every membership and credits order sends the same CLIENT_TYPE.
        launchTask(CreateMembershipOrder(CLIENT_TYPE, packageId, this, error, callBack))
    }

    // Credits recharge: the packages, the chosen one, its order; after a purchase the account
    // and its credits are loaded again.
    fun getPermanentCreditsPackages(error: () -> Unit = {}, callBack: (PermanentCreditsPackages) -> Unit = {}) {
        launchTask(PermanentPackagesLoader(this, error, callBack))
    }

    /**
     * Only records the selection, which the coupons flow exposes; ordering it is a separate call
     * to createCreditsOrder.
     */
    fun selectPermanentCreditsPackage(item: PermanentCreditsPackageItem) {
        mutableCoupons.value = item
    }

    fun createCreditsOrder(packageId: Long, error: () -> Unit = {}, callBack: (PermanentCreditsOrderResult?) -> Unit) {
        launchTask(CreditsOrderCoroutine(packageId, CLIENT_TYPE, this, error, callBack))
    }

    /**
     * Refreshes the shared account through the app view model, then reloads credits here. Both run
     * with no callbacks, so a failure in refreshAssets is not reported to anyone.
     */
    fun refreshUserInfo() {
        App.appViewModel.refreshUserInfo()
        refreshAssets()
    }

    companion object {
        /** The client type this app sends with its orders. */
        const val CLIENT_TYPE = 5
    }
}
