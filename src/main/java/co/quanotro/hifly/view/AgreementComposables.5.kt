package co.quanotro.hifly.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.user.bean.Commodity
import co.quanotro.hifly.ui.user.bean.MembershipLevel

@Composable
fun CommodityMembership(
    commodity:Commodity?,
    onSelect: (Int) -> Unit
) {
    // Saveable, so the selection survives configuration changes. It starts at 0, so the first card
    // shows as selected, but onSelect is not called until a tap.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null commodity or null membership list leaves the row empty.
        commodity?.membership?.forEachIndexed { index, membershipItem ->
            val isSelected = selectedIndex.intValue == index
            // Keyed on the index and callback so each tab keeps the same click lambda across
            // recompositions.
            val onClick = remember(selectedIndex, index, onSelect) {
                {
                    selectedIndex.intValue = index
                    onSelect(index)
                }
            }
            // Only the selected card gets a border tinted by its membership level
            val cardModifier = if (selectedIndex.intValue == index) {
                Modifier
                    .padding(5.dp)
                    .width(120.dp)
                    .height(150.dp)
                    .border(
                        2.dp,
                        when (MembershipLevel.fromLevel(membershipItem.level).description) {
                            MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description ->
                                colorResource(R.color.tab_commodity_border_10)
                            MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description ->
                                colorResource(R.color.tab_commodity_border_20)
                            MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description ->
                                colorResource(R.color.tab_commodity_border_30)
                            else -> colorResource(R.color.tab_commodity_border)
                        },
                        RoundedCornerShape(12.dp)
                    )
            } else {
                Modifier
                    .padding(5.dp)
                    .width(120.dp)
                    .height(150.dp)
            }
            // Levels are matched by description. A level that matches none of the three falls back
            // to the default colour, the same way the border does.
            val backgroundColor = when (MembershipLevel.fromLevel(membershipItem.level).description) {
                MembershipLevel.MEMBERSHIP_LEVEL_BEGINNER.description ->
                    colorResource(R.color.tab_commodity_bg_10)
                MembershipLevel.MEMBERSHIP_LEVEL_ADVANCED.description ->
                    colorResource(R.color.tab_commodity_bg_20)
                MembershipLevel.MEMBERSHIP_LEVEL_DIAMOND.description ->
                    colorResource(R.color.tab_commodity_bg_30)
                else -> colorResource(R.color.tab_commodity_bg)
            }
            Tab(
                selected = isSelected,
                onClick = onClick,
                modifier = cardModifier.background(backgroundColor, RoundedCornerShape(12.dp)),
                text = {
                    Text(text = MembershipLevel.fromLevel(membershipItem.level).description)
                }
            )
        }
    }
}

@Composable
fun TitleCard(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes iconRes: Int=R.drawable.ic_indicator,
    selected:Boolean = true,
    onIconClick: (() -> Unit)? = null) {
    val clickModifier = if (onIconClick != null) {
        Modifier.clickable(onClick = remember { { onIconClick() } })
    } else {
        Modifier
    }
    // The height of 30 dp fits the 24 sp title line plus the 6 dp indicator below it.
    Column(
        modifier = modifier
            .then(clickModifier)
            .fillMaxWidth(1f)
            .height(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The width matches the 72 dp indicator, so the underline spans the title.
        Text(text = title,
            modifier = Modifier.width(72.dp),
            color = colorResource(id = if (selected) R.color.title_card else R.color.work_text),
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 24.sp)
        if(selected) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(72.dp, 6.dp))
        }
    }
}
