package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.btpj.wanandroid.ext.clickableNoRipple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R

/** 支付弹窗 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDialog(modifier: Modifier = Modifier, money: String, onDismiss: () -> Unit, onSuccess: (isMonth: Boolean, isCoin: Boolean) -> Unit = { _, _ -> }, rightText: String = "") {
    // Opens at full height with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Defaults to coin, not month; the choice survives recomposition but resets whenever the
    // dialog re-enters composition.
    val isMonth = remember { mutableStateOf(false) }
    val isCoin = remember { mutableStateOf(true) }
    // No surface color, tint or drag handle, so the content draws all visible chrome.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = colorResource(R.color.transparent), tonalElevation = 0.dp, dragHandle = null) {
        // Sheet body; the two states are read and written by the content
        PaymentDialogContent(modifier, scope, sheetState, onSuccess, money, onDismiss, rightText, isCoin, isMonth)
    }
}

/**
 * The sheet's body: the package and its price, WeChat Pay and Alipay to choose from (one at a
 * time; isMonth stands for WeChat, isCoin for Alipay), and the pay button, which closes the sheet
 * and hands both choices to onSuccess. The close icon closes it and dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PaymentDialogContent(
    modifier: Modifier,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSuccess: (Boolean, Boolean) -> Unit,
    money: String,
    onDismiss: () -> Unit,
    rightText: String,
    isCoin: MutableState<Boolean>,
    isMonth: MutableState<Boolean>,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(unsubscribeDialogGradient, RoundedCornerShape(20.dp))
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = rightText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                color = colorResource(R.color.input_field_left_text),
            )
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(24.dp).clickableNoRipple { scope.launch(block = hideSheetThenDismissPayment(sheetState, onDismiss)) },
                tint = colorResource(R.color.annotated_click_text),
            )
        }
        Text(
            text = "¥ $money",
            modifier = Modifier.padding(vertical = 12.dp),
            fontSize = 24.sp,
            fontWeight = FontWeight.W500,
            color = colorResource(R.color.input_field_left_text),
        )
        PaymentMethodRow(R.drawable.ic_wx, stringResource(R.string.wechat_pay), isMonth.value) {
            SelectWeChatPaymentAction(isMonth, isCoin)
        }
        PaymentMethodRow(R.drawable.ic_alipay, stringResource(R.string.alipay_pay), isCoin.value) {
            SelectAlipayPaymentAction(isCoin, isMonth)
        }
        Button(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(R.string.pay_now),
            onClick = { scope.launch(block = hideAndSubmitPayment(sheetState, onSuccess, isMonth, isCoin)) },
        )
    }
}

@Composable
private fun PaymentMethodRow(icon: Int, label: String, checked: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp).clickableNoRipple(onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(end = 12.dp).size(26.dp))
        Text(text = label, modifier = Modifier.weight(1f), fontSize = 16.sp, color = colorResource(R.color.input_field_left_text))
        Image(
            painter = painterResource(if (checked) R.drawable.ic_check__ok_circle else R.drawable.ic_check_circle),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}
