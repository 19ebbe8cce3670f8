/*
 * Handles a payment method choice: two booleans arrive, the first asking for a WECHATPAY payment
 * and the second for an ALIPAY one, and for each that is true UserViewModel.startPayment is called
 * with the current order's pay order id. Variant 0 reads the order state as a
 * PermanentCreditsOrderResult and any other variant reads it as an Order. Both branches first set
 * the processing flag false. Each payment call gets its own PaymentClickHandler, tagged 0 to 3 by
 * branch and method.
 */
package co.quanotro.hifly.ui.user;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import co.quanotro.hifly.ui.user.bean.Order;
import co.quanotro.hifly.ui.user.bean.PermanentCreditsOrderResult;
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel;

public final class PaymentAction implements Function2<Boolean, Boolean, Unit> {
    public final int $variant;
    public final State $orderState;
    public final MutableState $payingState;
    public final MutableState $processing;
    public final Context $context;
    public final UserViewModel $viewModel;

    public PaymentAction(MutableState processing, State orderState, UserViewModel userViewModel, Context context, MutableState payingState, int i) {
        this.$variant = i;
        this.$processing = processing;
        this.$orderState = orderState;
        this.$viewModel = userViewModel;
        this.$context = context;
        this.$payingState = payingState;
    }

    @Override
    public Unit invoke(Boolean obj, Boolean obj2) {
        String payOrderId;
        boolean payWithWechat = obj.booleanValue();
        boolean payWithAlipay = obj2.booleanValue();
        switch (this.$variant) {
            case 0:
                // Processing is set false before the order is checked, so it is cleared even when
                // there is no order and no payment starts.
                this.$processing.setValue(Boolean.FALSE);
                UserViewModel userViewModel = this.$viewModel;
                PermanentCreditsOrderResult permanentCreditsOrderResult = (PermanentCreditsOrderResult) this.$orderState.getValue();
                // A null result or a null pay order id skips both payments with no other effect.
                if (permanentCreditsOrderResult != null && (payOrderId = permanentCreditsOrderResult.getPay_order_id()) != null) {
                    // If both flags are true, two payments start one after the other, WECHATPAY
                    // first; if both are false, nothing starts.
                    if (payWithWechat) {
                        userViewModel.startPayment(payOrderId, "WECHATPAY", new PaymentClickHandler(userViewModel, this.$context, this.$payingState, 0));
                    }
                    if (payWithAlipay) {
                        userViewModel.startPayment(payOrderId, "ALIPAY", new PaymentClickHandler(userViewModel, this.$context, this.$payingState, 1));
                    }
                }
                return Unit.INSTANCE;
            default:
                this.$processing.setValue(Boolean.FALSE);
                UserViewModel userViewModel2 = this.$viewModel;
                // This cast throws ClassCastException if the state holds another type, so the
                // variant must match what the order state carries.
                Order order = (Order) this.$orderState.getValue();
                if (order != null) {
                    if (payWithWechat) {
                        // Unlike variant 0, the pay order id is not checked for null here and is
                        // passed on exactly as returned.
                        userViewModel2.startPayment(order.getPay_order_id(), "WECHATPAY", new PaymentClickHandler(userViewModel2, this.$context, this.$payingState, 2));
                    }
                    if (payWithAlipay) {
                        userViewModel2.startPayment(order.getPay_order_id(), "ALIPAY", new PaymentClickHandler(userViewModel2, this.$context, this.$payingState, 3));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
