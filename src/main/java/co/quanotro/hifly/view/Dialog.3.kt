package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple
import androidx.compose.runtime.rememberCoroutineScope

@Composable
fun UnsubscribeDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
) {
    // The sheet opens fully expanded with no half-open stop, so one hide takes it straight to
    // dismissed.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Agreement state lives only while the dialog is composed, so each new showing starts
    // unchecked.
    val agreed = remember { mutableStateOf(false) }

    // The transparent container and missing drag handle leave only the rounded gradient column
    // visible as the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null,
    ) {
        // The height is fixed at 572dp; the body text's weight(1f) takes whatever the title,
        // button and checkbox leave, keeping those two pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(572.dp)
                .background(
                    unsubscribeDialogGradient,
                    RoundedCornerShape(20.dp)
                )
                .padding(horizontal = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title spans the full width and stays centred, while CenterEnd places the close
            // icon over its right end.
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Text(
                    text = stringResource(id = R.string.unsubscribe),
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                        .height(42.dp),
                    color = colorResource(id = R.color.input_field_left_text),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp,
                )
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(12.dp)
                        .clickableNoRipple {
                            unsubscribeDialogCloseClick(scope, state, onDismiss)
                        },
                    tint = colorResource(id = R.color.annotated_click_text),
                )
            }
            Text(
                text = stringResource(id = R.string.unsubscribe_dialog_content),
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 24.dp),
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
            )
            // The button stays enabled whatever the checkbox says; the agreement state goes to the
            // click handler instead.
            Button(
                modifier = Modifier.padding(bottom = 20.dp),
                content = stringResource(id = R.string.next_step),
                enabled = true,
            ) {
                unsubscribeDialogNextStepClick(scope, state, onSuccess, agreed)
            }
            CheckoutProtocol(
                modifier = Modifier.padding(bottom = 20.dp),
                checked = agreed.value,
                onProtocolClick = {},
                onCheckedChange = { agreed.value = it },
                content = stringResource(id = R.string.agree_read),
                protocolContent = stringResource(id = R.string.user_unsubscribe),
                isDialog = true,
            )
        }
    }
}
