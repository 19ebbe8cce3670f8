/*
 * Shows the customer-service contact as a modal bottom sheet on a transparent container with no
 * drag handle, so the column with rounded top corners is the only visible sheet. Both buttons
 * launch a coroutine from rememberCoroutineScope that suspends in sheetState.hide() before the
 * caller's callbacks run; if that coroutine is cancelled while hiding, the callbacks after hide
 * are skipped. A swipe down, back or a tap outside goes straight to dismiss through
 * onDismissRequest and never runs confirm. The file-level opt-in covers the experimental Material
 * 3 sheet API.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import kotlinx.coroutines.launch

/**
 * The customer-service sheet: the service's WeChat QR code with a line on how to reach it. Close
 * slides the sheet out and dismisses; "save QR code" slides it out, dismisses and runs confirm.
 */
@Composable
fun customerServiceDialog(modifier: Modifier, dismiss: () -> Unit, confirm: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open fully, never stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        dragHandle = null,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(R.color.black_bg), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title fills the whole width and centres its text, while CenterEnd places the
            // close icon over its right end, so the title stays centred on the sheet.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                Text(
                    text = stringResource(R.string.customer_service_staff),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
                // size(48) and then padding(12) leave a 24dp icon, since 48 − 2 × 12 = 24; because
                // clickable comes after the padding, only that inner 24dp area answers taps.
                Image(
                    painter = painterResource(R.drawable.ic_wx_close),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp).padding(12.dp).clickable {
                        scope.launch {
                            sheetState.hide()
                            dismiss()
                        }
                    },
                )
            }
            // The QR code is a bundled drawable drawn at 180dp, 20dp below the title row.
            Image(
                painter = painterResource(R.drawable.customer_service_staff),
                contentDescription = null,
                modifier = Modifier.padding(top = 20.dp).size(180.dp),
            )
            Text(
                text = stringResource(R.string.contact_content),
                modifier = Modifier.padding(vertical = 12.dp),
                color = colorResource(R.color.contact_content),
                fontSize = 11.sp,
                fontWeight = FontWeight(500),
            )
            // dismiss runs before confirm, so the sheet is already reported closed when confirm's
            // action starts.
            Button(text = stringResource(R.string.save_qrcode)) {
                scope.launch {
                    sheetState.hide()
                    dismiss()
                    confirm()
                }
            }
        }
    }
}
