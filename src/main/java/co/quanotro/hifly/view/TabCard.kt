/*
 * Spreads one TitleCard per commodity across a full-width row and marks only the one at
 * selectedIndex as selected; a tap reports that tab's index to the caller.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.ui.user.bean.Commodity

/** The membership tiers as tabs, one TitleCard per tier (its level name); selectedIndex is underlined. */
@Composable
fun TabCard(commodityList: List<Commodity>, selectedIndex: Int = 0, onTabClick: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        // weight(1f) gives every tab an equal share of the width, and an index outside the list
        // selects no tab.
        commodityList.forEachIndexed { index, commodity ->
            TitleCard(
                modifier = Modifier.weight(1f),
                title = commodity.level,
                selected = selectedIndex == index,
                onIconClick = { onTabClick(index) },
            )
        }
    }
}
