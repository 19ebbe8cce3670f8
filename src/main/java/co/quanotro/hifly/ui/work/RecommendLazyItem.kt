/*
 * Draws one of two lazy-list sections, and both are bound to one MutableIntState that holds the
 * selected model type. Index 0 shows a section title over a LazyRow filled by LazyListContent. Any
 * other index shows a heading and one option card per model. Tapping a card writes that model's
 * type into the state, which recomposes every card against the new value.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.RecommendModel

/**
 * Lazy list item for the recommended models: index 0 shows the model row,
 * any other index shows the clone mode options.
 */
class RecommendLazyItem(
    private val items: List<RecommendModel>,
    private val state: MutableIntState,
    private val index: Int,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        when (index) {
            0 -> {
                SectionTitle(stringResource(R.string.model))
                // The LazyListContent is remembered keyed on items only, so it is rebuilt just
                // when a list unequal to the previous one arrives.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = remember(items) { LazyListContent(items, state, 0) },
                )
            }
            else -> {
                Text(
                    text = stringResource(R.string.video_clone_select_model),
                    modifier = Modifier.padding(bottom = 8.dp),
                    color = colorResource(R.color.title_card),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                )
                // The cards sit in a plain Column, not a lazy list, so every model is composed at
                // once.
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (item in items) {
                        // A non-null title is used as it is. When the title is null, type 1 gets
                        // the first fallback text and every other type gets the second.
                        val title = item.title ?: if (item.type == 1) {
                            "1比1复刻"
                        } else {
                            "90%相似复刻"
                        }
                        val description = item.description ?: if (item.type == 1) {
                            "尽量贴合原视频的表情、动作与镜头节奏"
                        } else {
                            "保留主要动作与节奏，允许合理变化"
                        }
                        // A card is marked selected when the state equals its type. With state 2,
                        // every model of type 2 is marked, including duplicates, and clicking any
                        // card moves the selection to that card's type.
                        RecommendOptionCard(
                            title,
                            description,
                            state.intValue == item.type,
                            onClick = {
                                state.intValue = item.type
                            },
                        )
                    }
                }
            }
        }
    }
}
