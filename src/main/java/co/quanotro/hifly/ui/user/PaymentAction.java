package co.quanotro.hifly.ui.user;

import B9.y;

import O9.e_2;

import android.content.Context;

import androidx.compose.runtime.E1_2;
import androidx.compose.runtime.q0_2;

import co.quanotro.hifly.ui.user.bean.Order;
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult;
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel;

/**
 * Takes the pay-method choice as two Booleans: the first for WECHATPAY, the second for ALIPAY.
 * Variant 0 reads a PermanentCreditsOrderResult from the order state; any other variant reads an
 * Order.
 */
public final class PaymentAction implements e_2 {
    public final int $variant;
    public final E1_2 $orderState;
    public final q0_2 $payingState;
    public final q0_2 $processing;
    public final Context $context;
    public final UserViewModel $viewModel;

    public PaymentAction(q0_2 processing, E1_2 orderState, UserViewModel userViewModel, Context context, q0_2 payingState, int i) {
        this.$variant = i;
        this.$processing = processing;
        this.$orderState = orderState;
        this.$viewModel = userViewModel;
        this.$context = context;
        this.$payingState = payingState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        String payOrderId;
        boolean payWithWechat = ((Boolean) obj).booleanValue();
        boolean payWithAlipay = ((Boolean) obj2).booleanValue();
        switch (this.$variant) {
            case 0:
                // Processing is set to false before the order check, so it drops even when no
                // payment starts.
                this.$processing.setValue(Boolean.FALSE);
                UserViewModel userViewModel = this.$viewModel;
                PermanentCreditsOrderResult permanentCreditsOrderResult = (PermanentCreditsOrderResult) this.$orderState.getValue();
                // A null result or a null pay order id starts no payment.
                if (permanentCreditsOrderResult != null && (payOrderId = permanentCreditsOrderResult.getPay_order_id()) != null) {
                    // If both flags are true, two payments start for the same order id. If both
                    // are false, none starts.
                    if (payWithWechat) {
                        // Handler cases map to order type and method: 0 and 1 are WECHATPAY and
                        // ALIPAY here, 2 and 3 are the same in the Order branch.
                        UserViewModel.startPayment(userViewModel, payOrderId, "WECHATPAY", new PaymentClickHandler(userViewModel, this.$context, this.$payingState, 0));
                    }
                    if (payWithAlipay) {
                        UserViewModel.startPayment(userViewModel, payOrderId, "ALIPAY", new PaymentClickHandler(userViewModel, this.$context, this.$payingState, 1));
                    }
                }
                return y.INSTANCE;
            default:
                this.$processing.setValue(Boolean.FALSE);
                UserViewModel userViewModel2 = this.$viewModel;
                Order order = (Order) this.$orderState.getValue();
                // Unlike variant 0, this branch passes the pay order id on without a null check.
                if (order != null) {
                    if (payWithWechat) {
                        UserViewModel.startPayment(userViewModel2, order.getPay_order_id(), "WECHATPAY", new PaymentClickHandler(userViewModel2, this.$context, this.$payingState, 2));
                    }
                    if (payWithAlipay) {
                        UserViewModel.startPayment(userViewModel2, order.getPay_order_id(), "ALIPAY", new PaymentClickHandler(userViewModel2, this.$context, this.$payingState, 3));
                    }
                }
                return y.INSTANCE;
        }
    }
}
