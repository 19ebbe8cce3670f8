/*
 * Shows one of three sheet bodies, chosen by caseIndex. For case 0 it builds the commitment notice
 * itself: a close icon and a fixed-height column inside a dark rounded box, with scrolling notice
 * text above an acknowledge button. The other cases pass the same modifier and both callbacks to
 * other composables. The close icon and the button both call onTextClick, but only the button then
 * calls onConfirm, so the caller can tell a plain close from an acknowledgement.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/** The background of the commitment notice sheet. */
val SheetBackgroundColor = Color(0xFF1F1D25)

// 0: commitment notice sheet, 1: full-screen dialog, otherwise: action dialog
@Composable
fun CommitmentSheetContent(
    caseIndex: Int,
    modifier: Modifier,
    onTextClick: () -> Unit,
    onConfirm: () -> Unit
){
    when(caseIndex) {
        0 -> {
            // The box gets a fresh Modifier, and the caller's modifier goes only to the inner
            // column. RoundedCornerShape(20) is a percentage of the shorter side: on a 360dp-wide
            // sheet that is 478dp tall, the corners are about 72dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(SheetBackgroundColor, RoundedCornerShape(20))
            ) {
                // Icon and column both sit at the box's top-start with no alignment, so the icon
                // overlaps the column's padded corner. Because clickable comes after the 10dp
                // padding, only the inner 28dp of the 48dp icon takes taps.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(10.dp)
                        .clickable {
                            // Closing this way calls only onTextClick, and onConfirm is not
                            // invoked.
                            onTextClick()
                        },
                    tint = colorResource(R.color.annotated_click_text)
                )

                // With 478dp height and 24dp padding on each side, 430dp remain for the scrolling
                // text and the button.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(478.dp)
                        .padding(24.dp)
                ) {
                    // weight(1f) gives this column the height the button leaves, so long notice
                    // text scrolls here instead of pushing the button out of the sheet.
                    Column(
                        Modifier
                            .padding(bottom = 8.dp)
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .fillMaxWidth()
                                .height(height = 42.dp),
                            text = stringResource(R.string.commitment_notice),
                            color = colorResource(R.color.input_field_left_text),
                            fontSize = 18.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            lineHeight = 26.sp
                        )
                        Text(
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            text = stringResource(R.string.commitment_notice_content),
                            color = colorResource(R.color.annotated_click_text),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp
                        )
                    }

                    // onTextClick runs before onConfirm, so whatever the caller does on close
                    // happens before the confirmation callback.
                    commonButton(
                        modifier = Modifier,
                        text = stringResource(R.string.know_read),
                        enabled = true,
                        onClick = {
                            onTextClick()
                            onConfirm()
                        },
                        shape = RoundedCornerShape(40.dp),
                        height = 44.dp
                    )
                }
            }
        }
        1 -> fullScreenDialog(modifier,onTextClick,onConfirm)
        else -> {
            actionDialog(modifier,onTextClick,onConfirm)
        }
    }
}
