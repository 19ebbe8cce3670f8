package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// This part of the file holds the content of the report bottom sheet: its
// title, close icon, description, input field and submit button.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportSheetContent(
    modifier: Modifier,
    scope: CoroutineScope,
    sheetState: SheetState,
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
    reportText: MutableState<String>,
    hintText: MutableState<String>
) {
    // The height is fixed at 277dp, so the children must fit inside it. The caller's modifier is
    // applied to the title row, not to this Column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(277.dp)
            .background(
                color = colorResource(R.color.black),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The top padding sits outside the 42dp height, so this row is 24 + 42 = 66dp. The
            // icon, centred in the Box, is drawn over the end of this full-width title.
            Text(
                text = stringResource(R.string.report_content),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(42.dp),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )

            // Hides the sheet, then reports the close
            val onCloseClick: () -> Unit = remember(scope,sheetState,onClose) {
                {
                    // hide() suspends until the slide-out animation ends, so onClose runs only
                    // after the sheet is gone. If the coroutine is cancelled during the animation,
                    // onClose is skipped.
                    scope.launch {
                        sheetState.hide()
                        onClose()
                    }
                }
            }

            // At 48dp with 12dp padding on each side, the glyph is 24dp and the tap area stays
            // 48dp.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .padding(12.dp)
                    .clickableNoRipple(onCloseClick),
                tint = colorResource(R.color.annotated_click_text)
            )
        }

        Text(
            text = stringResource(R.string.report_describe),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.report_describe),
            fontSize = 17.sp,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
        )
        // Edits go straight into caller-owned state with no length limit. The placeholder shows
        // only while the value is empty.
        TextField(
            value = reportText.value,
            onValueChange = { reportText.value = it },
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .height(120.dp),
            textStyle = TextStyle(
                color = colorResource(R.color.title_card),
                fontSize = 13.sp,
                fontWeight = FontWeight(500),
                lineHeight = 24.sp,
            ),
            placeholder = {
                val hint = hintText.value
                Text(
                    text = hint,
                    style = TextStyle(
                        color = colorResource(R.color.input_field_hint),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                    )
                )
            },
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(R.color.report_edit_bg),
                unfocusedContainerColor = colorResource(R.color.report_edit_bg),
                focusedIndicatorColor = colorResource(R.color.transparent),
                unfocusedIndicatorColor = colorResource(R.color.transparent),
                disabledIndicatorColor = colorResource(R.color.transparent),
            )
        )
        // Hides the sheet, then hands the entered text on
        val onSubmitClick: () -> Unit = remember(scope,sheetState,onSubmit) {
            {
                // The text is read after hide() returns, so it holds the field's value at that
                // moment, not at click time. The lambda reads through the MutableState, which is
                // why reportText is not a remember key.
                scope.launch {
                    sheetState.hide()
                    onSubmit(reportText.value)
                }
            }
        }

        // enabled is always true, so an empty field is submitted as an empty string.
        Button(
            modifier = Modifier.padding(bottom = 12.dp),
            text = stringResource(R.string.report_submit),
            enabled = true,
            onClick = onSubmitClick
        )
    }
}
