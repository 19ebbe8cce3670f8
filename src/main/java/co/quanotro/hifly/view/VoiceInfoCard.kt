/*
 * Draws a voice card of fixed size with a play or stop icon centred above a name of at most two
 * lines. The icon shown and the border highlight depend only on the isPlay and selected flags, so
 * the caller owns both states. Only the icon takes the tap, not the card.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import com.btpj.wanandroid.ext.clickableNoRipple

/**
 * One voice of a voice list: its name under a play or stop button; the selected card has the
 * highlighted border. Tapping the button calls onClick.
 */
@Composable
fun VoiceInfoCard(
    modifier: Modifier,
    title: String,
    selected: Boolean,
    isPlay: Boolean,
    onClick: () -> Unit,
) {
    // padding(top) comes first, so the 12 dp gap lies outside the painted card and the whole takes
    // 132 dp of height. Unselected cards keep a transparent 1 dp border, so selecting a card does
    // not shift the layout.
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .background(colorResource(R.color.voice_card_bg), RoundedCornerShape(12.dp))
            .border(
                1.dp,
                colorResource(if (selected) R.color.tab_commodity_border else R.color.transparent),
                RoundedCornerShape(12.dp),
            )
            .width(100.dp)
            .height(120.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The tap area is the 36 dp icon and shows no ripple. The 8 dp bottom padding lies outside
        // that area because padding is applied before the size.
        Image(
            painter = painterResource(if (isPlay) R.drawable.ic_stop_black else R.drawable.ic_play_black),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 8.dp)
                .size(36.dp)
                .clip(RoundedCornerShape(100.dp))
                .clickableNoRipple { onClick() },
        )
        // Long names are cut to two centred lines ending in an ellipsis, which keeps the card
        // height fixed.
        Text(
            text = title,
            color = colorResource(R.color.title_card),
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
