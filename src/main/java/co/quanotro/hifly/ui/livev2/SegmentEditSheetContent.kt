/*
 * Draws the bottom-sheet body for editing one segment's text: a title row with a confirm check, a
 * text field with a clear button, a length hint and, for changed segments, a restore link. The
 * text and the segment being edited live in MutableState objects owned by the caller. The caller
 * also computes currentLen, allowedRange and overLimit, so this composable only displays them and
 * never measures the text itself. Confirm and restore both call their callback first and then set
 * editingSegment to null.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.livev2.bean.LiveV2Segment

/** 单句编辑面板 */
@Composable
internal fun ColumnScope.SegmentEditSheetContent(
    currentLen: Int,
    segment: LiveV2Segment,
    allowedRange: Pair<Int, Int>,
    overLimit: Boolean,
    onRestore: (LiveV2Segment) -> Unit,
    onConfirm: (LiveV2Segment, String) -> Unit,
    textState: MutableState<String>,
    editingSegment: MutableState<LiveV2Segment?>,
) {
    // The second padding adds to the first, so the bottom inset is 18 + 24 = 42dp.
    Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 18.dp).padding(bottom = 24.dp)) {
        Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the title the width the icon leaves, so the title is centred in
            // that space and not across the full row.
            Text(
                text = "文本编辑",
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "完成",
                modifier = Modifier.size(24.dp).clickable(enabled = !overLimit) {
                    // The segment captured from the parameter is passed before editingSegment is
                    // cleared, so the callback still gets the edited segment and the current text.
                    onConfirm(segment, textState.value)
                    editingSegment.value = null
                },
                tint = if (overLimit) subtitleColor else Color.White,
            )
        }
        Spacer(modifier = Modifier.height(18.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(secondaryCardColor)
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every keystroke writes into the caller's textState with no length cap here; only
            // overLimit from the caller blocks confirmation.
            BasicTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier.weight(1f).heightIn(min = 80.dp),
                textStyle = TextStyle(color = Color.White, fontSize = 14.sp, lineHeight = 22.sp),
                cursorBrush = SolidColor(accentColor),
            )
            // The clear icon appears only when there is text to remove.
            if (textState.value.isNotEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "清空",
                    modifier = Modifier.size(22.dp).clickable { textState.value = "" },
                    tint = subtitleColor,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When currentLen is 0, the hint is a fixed warning in place of counts. Otherwise it
        // reads, for example, original 10, current 12, range (8, 15) as "原 10 字 → 当前 12 字，允许 8～15
        // 字".
        val intro =
            if (currentLen == 0) {
                "不能清空；删除整句请使用行首勾选"
            } else {
                "原 ${segment.originalText.length} 字 → 当前 $currentLen 字，允许 ${allowedRange.first}～${allowedRange.second} 字"
            }
        Text(
            text = intro,
            color = if (overLimit) Color(0xFFFF665F) else subtitleColor,
            fontSize = 12.sp,
        )
        // The restore link is offered only for segments whose changed flag is set.
        if (segment.changed) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "恢复原句",
                modifier = Modifier.clickable {
                    // As with confirm, the callback runs before editingSegment is cleared.
                    onRestore(segment)
                    editingSegment.value = null
                },
                color = accentColor,
                fontSize = 13.sp,
            )
        }
    }
}
