/*
 * Builds two home-screen tiles. One is a fixed-size gradient column with an icon above a label.
 * The other is a full-width card with text beside a remotely loaded picture. Both clip to rounded
 * corners before painting and taking clicks, so the fill and the touch area follow the curve, and
 * both pad their content last.
 */
package co.quanotro.hifly.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import coil.compose.AsyncImage

// The home and assets entry buttons and the home content card (home area), with the two
// gradients their callers pass.

val startMarkingGradient: Brush = Brush.linearGradient(listOf(Color(0xFF8E1CFF), Color(0xFF4F7CFF)))
/**
 * A linear gradient runs from the top-left to the bottom-right of the box it paints, so each tile
 * shows its colour change diagonally.
 */
val digitalHumanGradient: Brush = Brush.linearGradient(listOf(Color(0xFF2EC4B6), Color(0xFF3FA9F5)))

/** A rounded gradient button with an icon above its text; the whole box is the tap target. */
@Composable
fun HomeBtn(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    text: String,
    @DrawableRes icon: Int,
    gradient: Brush,
    mainTextSize: TextUnit = 14.sp,
    subTextSize: TextUnit = 22.sp,
    onClick: () -> Unit,
) {
    // SpaceBetween pins the icon to the top and the label to the bottom of the fixed height, with
    // 12 dp of padding inside both ends.
    Column(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(12.dp))
            .background(gradient)
            .clickable { onClick() }
            .padding(12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Image(painterResource(icon), null, Modifier.size(32.dp))
        // subTextSize is used only as the line height of this one label, so at the defaults a 14
        // sp label gets 22 sp lines.
        Text(
            text = text,
            color = colorResource(R.color.white),
            fontSize = mainTextSize,
            fontWeight = FontWeight(600),
            lineHeight = subTextSize,
        )
    }
}

/** A card with a title, a line of content and an image on the right; tapping it runs onClick. */
@Composable
fun ContentCard(
    modifier: Modifier,
    title: String,
    content: String,
    imgUrl: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.background))
            .clickable { onClick() }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the 72 dp image, so a long
        // title wraps instead of pushing the image off the card.
        Column(Modifier.weight(1f)) {
            Text(title, color = colorResource(R.color.white), fontSize = 16.sp, fontWeight = FontWeight(600), lineHeight = 24.sp)
            Text(content, Modifier.padding(top = 4.dp), color = colorResource(R.color.home_card_hint), fontSize = 12.sp, lineHeight = 18.sp)
        }
        // Coil loads imgUrl; Crop fills the 72 dp square and trims what overflows, and the 8 dp
        // clip then rounds the corners.
        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
    }
}
