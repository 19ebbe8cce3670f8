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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R
import com.aliyun.emas.apm.Apm
import kotlinx.coroutines.Job

private var disJob: Job? = null

// Asks the user to read and agree to the agreement and privacy policy before continuing.
@Composable
fun ProtocolDialog(
    onDismiss: () -> Unit,
    onSuccess: () -> Unit = {},
    onAgreementClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
) {
    val description = buildAnnotatedString {
        append("进入下一步前，请阅读并同意")
        withLink(
            LinkAnnotation.Clickable(
                tag = "agreement",
                linkInteractionListener = remember(onAgreementClick) { LinkInteractionListener {
                    onAgreementClick()
                } }
            )
        ) {
            withStyle(
                style = SpanStyle(color = colorResource(R.color.dialog_annotated_click_text))
            ) {
                // The title is wrapped in 《》 inside the link span, so the brackets are tappable
                // too.
                append("《${stringResource(R.string.agreement)}》")
            }
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = "privacy",
                linkInteractionListener = remember(onPrivacyClick) { LinkInteractionListener {
                    onPrivacyClick()
                } }
            )
        ) {
            withStyle(
                style = SpanStyle(color = colorResource(R.color.dialog_annotated_click_text))
            ) {
                append("《${stringResource(R.string.privacy)}》")
            }
        }
    }
    // Tapping outside calls onDismiss without onSuccess, which is the same outcome as pressing
    // disagree.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
        )
    ) {
        // The first padding sits outside the background, leaving a 12dp margin around the
        // gradient. The second pads the content inside it. Swapping them changes which area is
        // painted.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .height(210.dp)
                .background(protocolDialogGradient, RoundedCornerShape(20.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.protocol_dialog_title),
                modifier = Modifier.height(42.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.annotated_click_text),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons have weight 1f, so they split the row evenly. The 5dp end and start
                // paddings leave a 10dp gap between them.
                DialogButton(
                    Modifier.padding(end = 5.dp).weight(1f),
                    stringResource(R.string.disagree),
                    false,
                    clickAction = remember(onDismiss) { { onDismiss() } }
                )
                DialogButton(
                    Modifier.padding(start = 5.dp).weight(1f),
                    stringResource(R.string.agree),
                    clickAction = remember(onSuccess, onDismiss) { {
                        // Monitoring is started only from the agree action, so it never begins
                        // before the user accepts. It runs before the callbacks.
                        Apm.start()
                        onSuccess()
                        // Dismissal comes last, so onSuccess runs while the dialog is still shown.
                        onDismiss()
                    } }
                )
            }
        }
    }
}
