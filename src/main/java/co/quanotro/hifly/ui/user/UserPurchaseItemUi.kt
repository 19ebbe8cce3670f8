/*
 * Draws the rows of the credits recharge page and the points card from plain values. Neither
 * composable holds state, so the selection and the tap handling come entirely from the caller.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.user.bean.PermanentCreditsPackageItem
import co.quanotro.hifly.utils.PriceUtil

/**
 * One credits package: its credits and badge, the discounted price and the original one struck
 * through (prices in cents). The selected package has a border; a tap hands it to onClicked.
 */
@Composable
fun UserPurchaseItemUi(commodity: PermanentCreditsPackageItem, selected: Boolean, onClicked: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    // The border is always 2.dp wide and is only transparent when the package is not selected.
    // Changing the selection therefore recolours the row without changing its size.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1E1E), shape)
            .border(2.dp, if (selected) Color(0xFF6F2CFF) else Color.Transparent, shape)
            .clickable(onClick = onClicked)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = "${commodity.credits}", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight(600))
            // A badge that is null or has empty content shows no line at all.
            commodity.badge?.takeIf { it.content.isNotEmpty() }?.let {
                Text(text = it.content, color = Color(0xFFFFC65C), fontSize = 12.sp)
            }
        }
        Column(horizontalAlignment = Alignment.End) {
            // PriceUtil.formatPrice turns the price into the shown amount, and the ¥ sign is added
            // here.
            Text(
                text = "¥${PriceUtil.formatPrice(commodity.discounted_price)}",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight(600),
            )
            // The struck-through original appears only when it is higher than the discounted
            // price. An equal or lower original shows a single price.
            if (commodity.original_price > commodity.discounted_price) {
                Text(
                    text = "¥${PriceUtil.formatPrice(commodity.original_price)}",
                    color = Color(0x99FFFFFF),
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.LineThrough,
                )
            }
        }
    }
}

/** One line of the points card: the kind of points and how many. */
@Composable
fun PointItem(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // The label takes the leftover width, which pushes the value to the right edge.
        Text(text = label, modifier = Modifier.weight(1f), color = Color(0x99FFFFFF), fontSize = 14.sp)
        Text(text = value, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight(500))
    }
}
