/*
 * Draws one settings row: a 52 dp rounded strip with a title on the left and an icon on the right.
 * Both the title and the icon come from a UserCenterItemBean built from the title. The whole row
 * takes the tap, and its padding only insets the content.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

/** One row of the personal centre's settings: its title and the item's arrow; the row is the button. */
@Composable
fun SettingItem(modifier: Modifier, title: String, onClick: () -> Unit) {
    // The bean is rebuilt from the title on every composition, and the row reads both its text and
    // its icon from the bean rather than from the parameter.
    val item = UserCenterItemBean(title)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color(0x14FFFFFF), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the remaining width, so the 20 dp icon stays at the end.
        Text(text = item.title, modifier = Modifier.weight(1f), color = colorResource(R.color.white), fontSize = 14.sp)
        Icon(imageVector = item.icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = colorResource(R.color.white))
    }
}
