package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple

private fun copyWriterDialogLambda195(mutableIntState: MutableIntState): Int {
    return mutableIntState.intValue
}

/**
 * Passes the new index and the state holder on to copyWriterDialogLambda196.
 */
/** Makes index the current label. */
private fun copyWriterDialogLambda196(currentLabelIndex: MutableIntState, index: Int) {
    currentLabelIndex.intValue = index
}

private fun copyWriterDialogLambda198(
    it: Int,
    currentLabelIndex: MutableIntState,
): Unit {
    return copyWriterDialogLambda196(currentLabelIndex, it)
}

/**
 * Hides the dialog first, then passes onConfirm the index that currentLabelIndex holds at the
 * moment of the click, so the caller gets the final selection.
 */
private fun copyWriterDialogLambda206(
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
    currentLabelIndex: MutableIntState,
): Unit {
    onDismiss()
    // The state is read after onDismiss has returned, so if onDismiss changes currentLabelIndex,
    // onConfirm sees the changed value.
    onConfirm(copyWriterDialogLambda195(currentLabelIndex))
    return Unit
}

/**
 * A notice dialog with scrolling text. Only the button calls onSuccess, and it calls onDismiss
 * first. The close icon, a tap outside and back only call onDismiss.
 */
@Composable
fun CommitmentNoticeDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Tapping outside calls onDismiss without onSuccess, so callers must not take a dismissal as
    // agreement.
    return Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        // The content area is 478dp tall, minus 24dp padding on each side, which leaves 430dp. The
        // 44dp button keeps its height, and the weighted text column gets the remaining 386dp and
        // scrolls when the notice is longer. The close icon's clickable comes after its 10dp
        // padding, so only the inner 28dp of its 48dp box responds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(protocolDialogGradient, RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.TopEnd,
            content = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(10.dp)
                        .clickableNoRipple { onDismiss() },
                    tint = colorResource(id = R.color.annotated_click_text)
                )
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(478.dp)
                        .padding(24.dp),
                    content = {
                        Column(
                            modifier = modifier
                                .padding(bottom = 8.dp)
                                .weight(1F)
                                .verticalScroll(rememberScrollState()),
                            content = {
                                Text(
                                    text = stringResource(id = R.string.commitment_notice),
                                    modifier = Modifier
                                        .padding(vertical = 8.dp)
                                        .fillMaxWidth()
                                        .height(42.dp),
                                    color = colorResource(id = R.color.input_field_left_text),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 26.sp
                                )
                                Text(
                                    text = stringResource(id = R.string.commitment_notice_content),
                                    modifier = Modifier
                                        .padding(bottom = 8.dp)
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = colorResource(id = R.color.annotated_click_text),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Start,
                                    lineHeight = 20.sp
                                )
                            }
                        )
                        Button(
                            modifier = Modifier,
                            text = stringResource(id = R.string.know_read),
                            enabled = true,
                            onClick = {
                                onDismiss.invoke()
                                onSuccess.invoke()
                            },
                            height = 44.dp
                        )
                    }
                )
            }
        )
    }
}
