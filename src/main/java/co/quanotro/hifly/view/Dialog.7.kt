/*
 * Builds the body of a payment bottom sheet as one composable whose taps are handed to helper
 * functions instead of being handled inline. The close icon passes the coroutine scope, sheet
 * state and dismiss callback to closePaymentSheet. The check icon passes the scope and both
 * MutableState<Boolean> flags to togglePaymentMethod. The pay button passes the scope, sheet
 * state, onPay and both flags to payNow. Only isAlipaySelected is read here, to pick the check
 * icon, so whatever those helpers write to the flags is what the sheet shows on the next
 * composition.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple
import com.evbenor.compose.ui.divier.PkDivider
import com.evbenor.compose.ui.image.PkImageView
import kotlinx.coroutines.CoroutineScope

// Content of the payment bottom sheet: the price with a close icon, the order number,
// the Alipay option with its check mark, and the pay button.
@Composable
private fun PaymentSheetContent(
    modifier: Modifier,
    scope: CoroutineScope,
    state: SheetState,
    onPay: (Int, String) -> Unit,
    amount: String,
    dismiss: () -> Unit,
    orderNumber: String,
    isAlipaySelected: MutableState<Boolean>,
    selectedPayMethod: MutableState<Boolean>
) {
    // Fixed 278dp height with a gradient clipped to 20dp corners. Padding comes after background,
    // so the gradient spans the full width while children are inset 12dp. Since the Spacer below
    // takes a weight, it absorbs the spare height and Arrangement.Center has nothing left to
    // distribute.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(278.dp)
            .background(
                brush = getUnsubscribeDialogGradient(),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This Box is the only child that uses the caller's modifier; every other child starts
        // from a fresh Modifier. The price fills the width and centres its text while the icon is
        // aligned to the end, so the price stays centred on the whole sheet whatever the icon's
        // size.
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The amount is shown unformatted after the sign, so "12.50" becomes "¥ 12.50".
            Text(
                text = "¥ $amount",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(42.dp),
                textAlign = TextAlign.Center,
                fontSize = 24.sp,
                fontWeight = FontWeight.W500,
                color = colorResource(R.color.input_field_left_text)
            )
            // Size 48dp before 12dp padding leaves a 24dp glyph inside a 48dp tap area.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .padding(12.dp)
                    .clickableNoRipple { closePaymentSheet(scope, state, dismiss) },
                tint = colorResource(R.color.annotated_click_text)
            )
        }
        // SpaceBetween pushes the label to the start and the order number to the end of the same
        // line.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(46.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.order_info),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
                color = colorResource(R.color.annotated_click_text),
                modifier = Modifier
            )
            Text(
                text = orderNumber,
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 22.sp,
                color = colorResource(R.color.input_field_left_text),
                modifier = Modifier
            )
        }
        // Bottom padding is applied before height, so the 12dp gap lies outside the 1dp bar and
        // the background colour fills only the bar.
        PkDivider(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(R.color.divider_bg)),
            isHorizontal = true
        )
        // Payment option row: logo and label grouped at the start, selection icon at the end.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                PkImageView(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(26.dp),
                    painter = painterResource(id = R.drawable.ic_alipay)
                )
                Text(
                    text = stringResource(R.string.alipay_pay),
                    color = colorResource(R.color.input_field_left_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    lineHeight = 24.sp
                )
            }
            // The icon is chosen again on each composition from isChecked(isAlipaySelected): the
            // "ok" drawable when it returns true, the plain circle otherwise.
            val resource = if (isChecked(isAlipaySelected)) R.drawable.ic_check__ok_circle else R.drawable.ic_check_circle
            val icon = painterResource(id = resource)
            PkImageView(
                modifier = Modifier
                    .size(24.dp)
                    .clickableNoRipple {
                        // Both flags are passed, so the toggle can change the flag shown here and
                        // the one payNow receives together.
                        togglePaymentMethod(scope, isAlipaySelected, selectedPayMethod)
                    },
                painter = icon
            )
        }
        // The weight gives this spacer all height left in the fixed 278dp column, which keeps the
        // pay button at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // Neither amount nor orderNumber is passed here; payNow receives only the scope, sheet
        // state, onPay callback and the two flags.
        Button(
            text = stringResource(R.string.pay_now),
            transparentStyle = true,
            shape = RoundedCornerShape(80.dp),
            height = 56.dp,
            modifier = Modifier.padding(bottom = 20.dp),
            onClick = {
                payNow(scope, state, onPay, selectedPayMethod, isAlipaySelected)
            }
        )
    }
}
