/*
 * Small stateless Compose pieces of the photo upload page: a preview of the picked photo with a
 * remove mark, a selectable row in the model list, and a line with the credit price. Each draws
 * only what its parameters give it and reports taps through its callback.
 */
package co.quanotro.hifly.ui.assets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import coil.compose.AsyncImage

/** The picked photo, with an × in the top end corner that calls [onClick]; the photo's counterpart of [CloseChip]. */
@Composable
fun UploadedPhoto(path: String, onClick: () -> Unit) {
    // A fixed 200 dp box, clipped to rounded corners so that the image inside follows the same
    // shape.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.upload_bg))
    ) {
        // Fit keeps the whole photo visible, and any spare space shows the upload_bg background.
        AsyncImage(model = path, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        // Because clickable comes after the inner horizontal padding, only the × glyph's own area
        // reacts to taps, not the dark padding around it.
        Text(
            text = "×",
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0x99000000))
                .padding(horizontal = 8.dp)
                .clickable { onClick() },
            color = colorResource(R.color.white),
            fontSize = 14.sp
        )
    }
}

/** One model of the photo page's list: its title and tag; the selected one is outlined. */
@Composable
fun ProviderItem(title: String, tag: String?, selected: Boolean, onClick: () -> Unit) {
    // The same shape is used for the clip and for the border, so the outline follows the clipped
    // corners.
    val shape = RoundedCornerShape(10.dp)
    // clickable sits before the inner padding, so the whole row, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .clip(shape)
            .then(if (selected) Modifier.border(1.dp, colorResource(R.color.tab_commodity_border), shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A selected title is drawn in white and an unselected one in white_60.
        Text(title, color = colorResource(if (selected) R.color.white else R.color.white_60), fontSize = 14.sp)
        // A null tag leaves the title alone in the row.
        if (tag != null) {
            Text(tag, color = colorResource(R.color.tab_commodity_border), fontSize = 12.sp)
        }
    }
}

/**
 * What a creation with the selected model costs in credits: the discounted price, with the
 * original one struck through when it differs. Without a discounted price only the original shows.
 */
@Composable
fun CreditInfo(originCredits: Long?, discountedCredits: Long?) {
    Row(Modifier.padding(top = 12.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Shows the discounted price, else the original one, else 0. Discounted 80 with original
        // 100 shows "80"; discounted null with original 100 shows "100"; both null show "0".
        Text("${discountedCredits ?: originCredits ?: 0}", color = colorResource(R.color.white), fontSize = 14.sp)
        // The struck-through price shows only when both prices exist and differ. With 100 and 100,
        // only a single "100" appears.
        if (discountedCredits != null && originCredits != null && originCredits != discountedCredits) {
            Text("$originCredits", color = colorResource(R.color.white_60), fontSize = 12.sp, textDecoration = TextDecoration.LineThrough)
        }
    }
}
