/*
 * Builds the account-deletion notice: a white rounded card holding a title, the notice text and an
 * OK button. The slot keeps the height cap, the scroll state and the callback.
 * unsubscribeResultDialog creates it once for each scroll state and dismiss callback and renders
 * it inside a Dialog, so the OK button and a dismiss request both reach the same dismiss.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

private class UnsubscribeDialogSlot(
    private val topPadding: Float,
    private val target: ScrollState,
    private val callback: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // heightIn caps the card at topPadding dp, which is 480 from unsubscribeResultDialog.
        // verticalScroll follows the cap, so longer content scrolls inside it. The background and
        // inner padding come after the scroll, so the white card and its padding move with the
        // text.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .heightIn(max = topPadding.dp)
                .verticalScroll(target)
                .background(colorResource(R.color.white), RoundedCornerShape(20.dp))
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.user_unsubscribe),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.black),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )
            Text(
                text = stringResource(R.string.unsubscribe_dialog_content),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                color = colorResource(R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp
            )
            // The OK button only calls callback, and in unsubscribeResultDialog that is the same
            // dismiss that the Dialog uses for onDismissRequest.
            AgreementComposables.ActionButton(
                onClick = { callback() },
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                btnText = stringResource(R.string.ok)
            )
        }
    }
}

/** The account-deletion terms, shown over the page until their OK button or a tap outside. */
@Composable
fun unsubscribeResultDialog(dismiss: () -> Unit) {
    val scrollState = rememberScrollState()
    // The remember keys are scrollState and dismiss, so a caller that passes a new dismiss lambda
    // on recomposition gets a new slot. Otherwise the same instance is reused, and 480f becomes
    // its maximum height in dp.
    val slot = remember(scrollState, dismiss) { UnsubscribeDialogSlot(480f, scrollState, dismiss) }
    Dialog(onDismissRequest = dismiss) {
        slot()
    }
}
