/*
 * Lays out items as wrapping chips, each showing its display_name with a border and text colour
 * set by the item's isSelected flag. The chips hold no state of their own. A tap only reports the
 * index and the flipped flag through onSelect, so the caller must update the list for the chip's
 * look to change.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.Item
import com.btpj.wanandroid.ext.clickableNoRipple

/**
 * The languages a cloned voice may speak, as chips; tapping one reports its index and its new
 * selection (the opposite of the old).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SoundType(modifier: Modifier, list: List<Item>, onSelect: (Int, Boolean) -> Unit) {
    Column(modifier.padding(top = 16.dp)) {
        // FlowRow moves chips to a new line when the row is full, with 8 dp between chips in both
        // directions.
        FlowRow(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index passed back is the chip's position in list. For example, tapping the third
            // chip while it is selected calls onSelect(2, false). clickableNoRipple comes before
            // padding, so the padded area is tappable too.
            list.forEachIndexed { index, item ->
                Text(
                    text = item.display_name,
                    modifier = Modifier
                        .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(16.dp))
                        .border(
                            1.dp,
                            colorResource(if (item.isSelected) R.color.select_border else R.color.transparent),
                            RoundedCornerShape(16.dp),
                        )
                        .clickableNoRipple { onSelect(index, !item.isSelected) }
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    color = colorResource(if (item.isSelected) R.color.white else R.color.work_text),
                    fontSize = 12.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
