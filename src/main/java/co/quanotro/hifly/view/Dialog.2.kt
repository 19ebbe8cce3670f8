package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R

// Dialog with a title, a body text and cancel/confirm buttons; the cancel button is hidden
// when isSingleBtn is set. The confirm button runs onSuccess and then dismisses.
@Composable
fun CommonDialog(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    height: Dp = 210.dp,
    title: String,
    content: String,
    contentHeight: Dp = 40.dp,
    btnCancelText: String = stringResource(id = R.string.no),
    btnSuccessText: String = stringResource(id = R.string.yes),
    isSingleBtn: Boolean = false
) {
    // Back press and outside taps call only onDismiss, never onSuccess.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // Outer horizontal padding comes before the background, so the gradient is inset 12dp from
        // the dialog edges. Height is fixed and includes the inner 12dp padding. With defaults,
        // 210 - 24 = 186dp holds the title (42), the body (40 + 24 = 64) and about 80dp for the
        // buttons.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(height)
                .background(
                    brush = protocolDialogGradient,
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .height(42.dp),
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                lineHeight = 26.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.input_field_left_text)
            )

            // Padding is applied before height, so this slot takes contentHeight + 24dp. Longer
            // text does not grow the slot.
            Text(
                modifier = Modifier.padding(vertical = 12.dp)
                    .height(contentHeight),
                text = content,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.input_field_left_text)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // In single-button mode the confirm button's weight lets it take the whole row.
                if (!isSingleBtn) {
                    DialogButton(
                        modifier = Modifier
                            .padding(end = 5.dp)
                            .weight(1f),
                        text = btnCancelText,
                        false,
                        clickAction = { onDismiss() }
                    )
                }

                // onSuccess runs before onDismiss, so the dialog is dismissed only after the
                // success handler returns.
                DialogButton(
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f),
                    text = btnSuccessText,
                    clickAction = {
                        onSuccess.invoke()
                        onDismiss.invoke()
                    }
                )
            }
        }
    }
}
