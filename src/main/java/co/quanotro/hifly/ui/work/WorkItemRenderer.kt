/*
 * Builds item-content lambdas for lazy lists: recommend-model tiles, read-aloud cards and voice
 * rows. Each lambda reads a shared selection state to style its item and writes the tapped index
 * back into it, so the list recomposes with the new highlight. The caller owns the state and the
 * backing data. The recommend and read-aloud lambdas look up their list directly by index, so the
 * index passed in must be within that list's bounds. Voice rows also refuse both selection and
 * play for items whose status is 3.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.bean.ReadAloudContent
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.work.bean.RecommendModel
import co.quanotro.hifly.view.SelectedBorderColor
import co.quanotro.hifly.view.UnselectedBorderColor
import co.quanotro.hifly.view.VoiceItem
import ext.clickableItem

/**
 * Lazy-list item for a [RecommendModel]: a bordered card with the title, and a
 * badge on the first item. Tapping the card selects it.
 */
internal fun recommendItem(
    models: List<RecommendModel>,
    selectedIndex: MutableIntState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val model = models[index]
    Box(
        modifier = Modifier
            .height(44.dp)
            .width(112.dp)
            .border(
                0.7.dp,
                if (selectedIndex.intValue == index) {
                    // The selected tile gets the accent border, the same color the index 0 badge
                    // uses as its background.
                    colorResource(R.color.tab_commodity_border)
                } else {
                    colorResource(R.color.select_border)
                },
                RoundedCornerShape(12.dp)
            )
            .background(colorResource(R.color.upload_bg), RoundedCornerShape(12.dp))
            .clickableItem { selectedIndex.intValue = index },
        contentAlignment = Alignment.Center
    ) {
        // The inner full-size box lets the badge align to the top-end corner while the title stays
        // centered.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A null title shows as empty text, cut to one ellipsized line inside the 112dp tile.
            Text(
                model.title ?: "",
                color = colorResource(R.color.title_card),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Only the first tile, index 0, carries the fixed badge text.
            if (index == 0) {
                // The badge rounds only its top-end and bottom-start corners, so it sits inside
                // the card's 12dp top-end corner.
                Text(
                    "\u63a8\u8350",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(
                            colorResource(R.color.tab_commodity_border),
                            RoundedCornerShape(topEnd = 12.dp, bottomStart = 8.dp)
                        )
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = Color.White,
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Lazy-list item for a [ReadAloudContent]: a card with title and content whose
 * border marks the selected index. Tapping the card selects it.
 */
internal fun readAloudItem(
    contents: List<ReadAloudContent>,
    selectedIndex: MutableIntState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val border = if (selectedIndex.intValue == index) {
        // Both states use the same 2dp width, so selecting a card changes only its border color,
        // not its size.
        BorderStroke(2.dp, SelectedBorderColor)
    } else {
        BorderStroke(2.dp, UnselectedBorderColor)
    }
    Column(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth()
            .border(border, RoundedCornerShape(12.dp))
            .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(12.dp))
            .height(164.dp)
            .padding(16.dp)
            .clickableItem { selectedIndex.intValue = index }
    ) {
        Text(
            contents[index].title,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.title_card),
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 22.sp
        )
        // No maxLines is set, so the number of lines is bounded only by the card's fixed 164dp
        // height.
        Text(
            contents[index].content,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Item for a [VoiceList] entry. Items with status 3 can be neither selected
 * nor played.
 */
internal fun voiceItem(
    selectedIndex: MutableState<Int>,
    onPlayClick: (VoiceList) -> Unit,
): @Composable (Int, VoiceList) -> Unit = { index, item ->
    val disabled = item.status == 3
    val selected = !disabled && index == selectedIndex.value
    val playing = item.isPlaying
    VoiceItem(
        Modifier.clickableItem {
            // For example, tapping a status 3 item at index 2 leaves selectedIndex unchanged.
            if (!disabled) {
                selectedIndex.value = index
            }
        },
        item.display_name,
        item.status,
        selected,
        {
            // Play also selects the row before calling onPlayClick, so playing a voice highlights
            // it as well.
            if (!disabled) {
                selectedIndex.value = index
                onPlayClick(item)
            }
        },
        playing
    )
}
