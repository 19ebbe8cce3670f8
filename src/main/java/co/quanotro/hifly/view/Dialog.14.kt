package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import com.btpj.wanandroid.ext.clickableNoRipple

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CopyWriterDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onSuccess: (Int) -> Unit,
    contentList: List<ReadAloudContent>,
    initialSelectedIndex: Int = 0
) {
    // The sheet opens fully expanded and has no half-open state to stop at.
    val  sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // rememberSaveable keeps the choice across configuration changes. initialSelectedIndex is read
    // only on first composition, so later changes to it are ignored. An index outside contentList,
    // such as 0 with an empty list, highlights no card and is still passed to onSuccess as is.
    var selectedIndex by rememberSaveable {
        mutableIntStateOf(
            initialSelectedIndex
        )
    }

    // Transparent container, zero elevation and no drag handle leave only the rounded Column below
    // as the visible surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.transparent),
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        // The sheet has a fixed height of 506dp. The list gets whatever space the title and button
        // row leave over.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(506.dp)
                .background(
                    colorResource(R.color.upload_bg),
                    RoundedCornerShape(24.dp)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.select_the_reading_text),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 22.sp,
            )
            LazyColumn(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .weight(1f)
            ) {
                // The selected card gets horizontalGradient as its border and the others get
                // cancelGradient.
                items(contentList.size) { index ->
                    Column(
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .fillMaxWidth()
                            .border(
                                if (selectedIndex == index) BorderStroke(2.dp, horizontalGradient)
                                else BorderStroke(2.dp, cancelGradient),
                                RoundedCornerShape(12.dp)
                            )
                            .background(
                                colorResource(R.color.voice_card_bg),
                                RoundedCornerShape(12.dp)
                            )
                            .height(164.dp)
                            .padding(16.dp)
                            .clickableNoRipple {
                                // Tapping a card only moves the highlight. Nothing is reported
                                // until OK is pressed.
                                selectedIndex = index
                            },
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = contentList[index].title,
                            modifier = Modifier
                                .padding(vertical = 10.dp)
                                .fillMaxWidth(),
                            color = colorResource(R.color.title_card),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            lineHeight = 22.sp,
                        )
                        // No maxLines is set, so long content is bounded only by the card's fixed
                        // 164dp height.
                        Text(
                            text = contentList[index].content,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 22.sp,
                            overflow = TextOverflow.Ellipsis
                        )

                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel drops the current selection without calling onSuccess.
                Button(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.cancel),
                    onClick = {
                        onDismiss()
                    },
                    shape = RoundedCornerShape(30.dp),
                    brush = cancelGradient,
                    contentPadding = PaddingValues(end = 6.dp)
                )

                // onDismiss runs before onSuccess in the same click, so the caller sees the sheet
                // close before it receives the chosen index.
                Button(
                    modifier = Modifier
                        .weight(1f),
                    text = stringResource(R.string.ok),
                    onClick = {
                        onDismiss()
                        onSuccess(selectedIndex)
                    },
                    shape = RoundedCornerShape(30.dp),
                    contentPadding = PaddingValues(start = 6.dp)
                )
            }
        }
    }
}
