/*
 * Draws a dark card with rounded corners that holds a title and three rows: gift, member and
 * recharge points. Each row goes to PointItem as a label and the number as text.
 */
package co.quanotro.hifly.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.StringResourceIds

/**
 * 点数信息卡片内容
 */
@Composable
fun PointsCardContent(giftPoints: Int, memberPoints: Int, rechargePoints: Int) {
    // The clip comes before the background, so the fill follows the 20dp corners. The padding
    // comes last, so it insets the content but not the fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFF171222))
            .padding(horizontal = 24.dp, vertical = 24.dp)
    ) {
        Column {
            Text(
                text = stringResource(StringResourceIds.point_info_title),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            )

            // Puts a fixed 20dp gap between the title and the first row.
            Spacer(modifier = Modifier.height(20.dp))

            // String templates turn each Int into its decimal text, and the three rows always
            // appear in this order.
            PointItem(stringResource(StringResourceIds.gift_points), "$giftPoints")
            PointItem(stringResource(StringResourceIds.member_points), "$memberPoints")
            PointItem(stringResource(StringResourceIds.recharge_points), "$rechargePoints")
        }
    }
}
