@file:OptIn(ExperimentalMaterial3Api::class)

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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
                text = stringResource(id = R.string.next_step),
                enabled = true,
            ) {
                unsubscribeDialogNextStepClick(scope, state, onSuccess, agreed)
            }
            CheckoutProtocol(
                modifier = Modifier.padding(bottom = 20.dp),
                checked = agreed.value,
                onProtocolClick = onAgreementClick,
                onCheckedChange = { agreed.value = it },
                content = stringResource(id = R.string.agree_read),
                protocolContent = stringResource(id = R.string.user_unsubscribe),
                isDialog = true,
            )
        }
    }
}

/** The background of the account-deletion sheet and page: a light wash from the top. */
val unsubscribeDialogGradient: Brush = Brush.verticalGradient(listOf(Color(0xFFE3F7F5), Color(0xFFFFFFFF)))

/** The close icon: the sheet slides out, then the caller removes it. */
private fun unsubscribeDialogCloseClick(scope: CoroutineScope, state: SheetState, onDismiss: () -> Unit) {
    scope.launch {
        state.hide()
        onDismiss()
    }
}

/** Next: without the ticked terms only a hint shows (UnsubscribeSheetAction); else the sheet closes and onSuccess runs. */
private fun unsubscribeDialogNextStepClick(
    scope: CoroutineScope,
    state: SheetState,
    onSuccess: () -> Unit,
    agreed: MutableState<Boolean>,
) {
    scope.launch { UnsubscribeSheetAction(state, onSuccess, agreed) }
}

/** The terms check box of the sheet: content, then the terms' name as a link (onProtocolClick). */
@Composable
private fun CheckoutProtocol(
    modifier: Modifier,
    checked: Boolean,
    onProtocolClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    content: String,
    protocolContent: String,
    isDialog: Boolean,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.black)),
        )
        Text(
            text = content,
            color = colorResource(if (isDialog) R.color.black else R.color.white),
            fontSize = 12.sp,
        )
        Text(
            text = "《$protocolContent》",
            modifier = Modifier.clickable(onClick = onProtocolClick),
            color = colorResource(R.color.annotated_click_text),
            fontSize = 12.sp,
        )
    }
}
