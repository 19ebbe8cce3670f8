package co.quanotro.hifly.ui.user

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import co.quanotro.hifly.ui.user.bean.Payment
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel

/**
 * 支付处理器类
 * 
 * 功能：
 * 1. 处理不同类型的支付方式（微信、支付宝）
 * 2. 根据支付类型调用相应的ViewModel方法
 * 3. 管理支付状态更新
 * 
 * 支持支付方式：
 * - 0: 微信支付
 * - 1: 支付宝支付
 * - 2: 微信支付
 * - 其他: 支付宝支付
 * 
 * @param userViewModel 用户页面ViewModel
 * @param context Android上下文
 * @param showPayment 支付状态管理状态
 * @param type 支付类型标识
 */
class PaymentClickHandler(
    private val userViewModel: UserViewModel,                                       // 用户页面ViewModel
    private val context: Context,                                                   // Android上下文
    private val showPayment: MutableState<Boolean>,                                 // 支付状态管理
    private val type: Int                                                           // 支付类型标识
) : (Payment) -> Unit {
    
    /**
     * Types 0 and 2 both pay with WeChat, and 1 and every other value pay with Alipay. All of
     * them end in showPayment turning true: after a second for WeChat (its app takes over), at
     * once for Alipay, whether the SDK reported success or not.
     */
    override fun invoke(payment: Payment) {                                         // 支付处理主方法
        when (type) {                                                               // 根据支付类型进行分支处理
            0 -> {                                                                  // 微信支付
                // Type 2 does the same call.
                val appId = payment.wechatpayApp
                // 调用微信支付方法
                userViewModel.payWithWechat(
                    context,
                    appId,
                    { showCheckDialogLater() },
                    { showCheckDialogLater() }
                )
            }
            1 -> {                                                                  // 支付宝支付
                val payInfo = payment.alipay                                       // 获取支付宝支付信息
                // 调用支付宝支付方法
                userViewModel.payWithAlipay(
                    context,
                    payInfo,
                    { showPayment.value = true },
                    { showPayment.value = true }
                )
            }
            2 -> {                                                                  // 微信支付
                // Same call as type 0.
                val appId = payment.wechatpayApp
                // 调用微信支付方法
                userViewModel.payWithWechat(
                    context,
                    appId,
                    { showCheckDialogLater() },
                    { showCheckDialogLater() }
                )
            }
            else -> {                                                               // 支付宝支付
                // Any type other than 0, 1 or 2 ends up here.
                val payInfo = payment.alipay                                       // 获取支付宝支付信息
                // 调用支付宝支付方法
                userViewModel.payWithAlipay(
                    context,
                    payInfo,
                    { showPayment.value = true },
                    { showPayment.value = true }
                )
            }
        }
    }

    /** The check dialog opens a second later, on the main thread, whatever screen is shown. */
    private fun showCheckDialogLater() {
        CoroutineScope(Dispatchers.Main).launch { showCheckDialogDelay(showPayment) }
    }
}
