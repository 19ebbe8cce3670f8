/*
 * Handles a payment result whose shape is chosen by resultType. When it is 0 the result is a
 * payment status description string, and any other value means a PermanentCreditsOrderResult. On
 * success both paths refresh the user info, show a success toast and pop the back stack. The
 * status path also closes the check dialog, while an incomplete order opens it.
 */
package co.quanotro.hifly.ui.user

import com.blankj.utilcode.util.ToastUtils
import android.content.Context
import androidx.compose.runtime.MutableState
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.user.bean.PaymentStatus
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import androidx.navigation.NavHostController

class PurchaseResultCallback(
    val viewModel: UserViewModel,
    val context: Context,
    val navigator: NavHostController,
    val checkDialogState: MutableState<Boolean>,
    // 0：支付状态描述；其他：永久积分订单结果
    val resultType: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (resultType) {
            0 -> {
                // A null or non-String result throws here.
                val status = result as String
                if (status == PaymentStatus.PAYED.description) {
                    viewModel.refreshUserInfo()
                    ToastUtils.showShort(context.getString(R.string.point_recharge_success))
                    checkDialogState.value = false
                    navigator.popBackStack()
                } else if (status == PaymentStatus.NOT_PAY.description) {
                    ToastUtils.showShort(context.getString(R.string.pay_error))
                }
            }
            else -> {
                // This cast throws unless the result is a PermanentCreditsOrderResult.
                val order = result as PermanentCreditsOrderResult
                if (order.completed) {
                    viewModel.refreshUserInfo()
                    ToastUtils.showShort(context.getString(R.string.point_recharge_success))
                    navigator.popBackStack()
                } else {
                    // The page stays open and the check dialog is shown instead.
                    checkDialogState.value = true
                }
            }
        }
    }
}
