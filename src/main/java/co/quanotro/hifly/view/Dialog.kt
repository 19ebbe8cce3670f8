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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import co.quanotro.hifly.base.BaseApplication
import kotlinx.coroutines.launch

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

/**
 * Like UnsubscribeDialog, but starts empty and passes the typed text to onSuccess. The default
 * onSuccess ignores it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onSuccess: (String) -> Unit = {}
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val dismissText = remember { mutableStateOf("") }
    // Read once through the app context on first composition and kept for the dialog's lifetime.
    val dismissTextPlaceholder = remember { mutableStateOf(BaseApplication.appContext.getString(R.string.report_hint)) }
    // No drag handle, unlike UnsubscribeDialog.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Row(modifier = modifier, horizontalArrangement = Arrangement.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(vertical = 24.dp)
            ) {
                MainText(text = stringResource(id = R.string.report), modifier = Modifier.padding(bottom = 24.dp))
                TextField(value = dismissText.value,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(R.color.transparent),
                        unfocusedContainerColor = colorResource(R.color.transparent),
                        disabledContainerColor = colorResource(R.color.transparent),
                        cursorColor = MaterialTheme.colorScheme.tertiary,
                    ),
                    placeholder = {
                        Text(
                            text = dismissTextPlaceholder.value,
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 15.sp
                        )
                    },
                    onValueChange = { newText -> dismissText.value = newText })
                TextButton(
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = colorResource(R.color.transparent)
                    ), onClick = {
                        coroutineScope.launch {
                            // Close the sheet and dismiss first, then report. onSuccess receives
                            // the text as typed, including an empty string.
                            sheetState.hide()
                            onDismiss()
                            onSuccess(dismissText.value)
                        }
                    }, border = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
                ) {
                    Text(text = stringResource(R.string.submit), modifier = Modifier.padding(end = 4.dp))
                    Image(
                        painterResource(R.drawable.ic_baseline_send_24),
                        null,
                        modifier = Modifier
                            .rotate(-45f)
                            .padding(start = 4.dp, bottom = 2.dp)
                            .height(15.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.slyPurple))
                    )
                }
            }
        }
    }
}
