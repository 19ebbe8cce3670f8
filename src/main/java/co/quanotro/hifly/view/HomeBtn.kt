package co.quanotro.hifly.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.btpj.wanandroid.ext.clickableNoRipple

/** Background of the home page's "start creating" button. */
val startMarkingGradient: Brush = Brush.linearGradient(listOf(Color(0xFF8C7BFF), Color(0xFF4ADECE)))

/** Background of the digital-human and add-voice buttons. */
val digitalHumanGradient: Brush = Brush.linearGradient(listOf(Color(0xFF9B6CFF), Color(0xFF6A3DE8)))

/**
 * A large rounded button of the home and assets pages: an icon over a label on a gradient.
 * mainTextSize is the label's font size and subTextSize its line height.
 */
@Composable
fun HomeBtn(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    text: String,
    @DrawableRes icon: Int,
    gradient: Brush,
    mainTextSize: TextUnit = 12.sp,
    subTextSize: TextUnit = 18.sp,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .size(width, height)
            .background(gradient, RoundedCornerShape(16.dp))
            .clickableNoRipple { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(36.dp))
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            fontSize = mainTextSize,
            lineHeight = subTextSize,
            fontWeight = FontWeight(600),
        )
    }
}
